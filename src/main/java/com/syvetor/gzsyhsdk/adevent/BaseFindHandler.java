package com.syvetor.gzsyhsdk.adevent;

public abstract class BaseFindHandler<T> extends FindHandlerCore<T> {

    public BaseFindHandler(){
        super();

        this.listeners.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Searches the extracted inner object if there is one, otherwise the given object.
     */
    @Override
    public EventBaseCore.FindResult<T> findHandler(Object rootObject) {
        Object outSearchObject = extractSearchObject(rootObject);
        if (outSearchObject!=null){
            return super.findHandler(outSearchObject);
        }

        return super.findHandler(rootObject);
    }

}
