package com.syvetor.gzsyhsdk.adevent;

public abstract class BaseFindHandler<T> extends FindHandlerCore<T> {

    public BaseFindHandler(){
        super();

        this.fieldNames.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Searches the extracted inner object if there is one, otherwise the given object.
     */
    @Override
    public EventBaseCore.FindResult<T> findObject(Object rootObject) {
        Object outSearchObject = extractSearchObject(rootObject);
        if (outSearchObject!=null){
            return super.findObject(outSearchObject);
        }

        return super.findObject(rootObject);
    }

}
