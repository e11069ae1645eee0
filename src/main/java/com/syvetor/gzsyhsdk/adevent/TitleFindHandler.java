/*
 * String find handler with a decoded tag that accepts values approved by isKeywordValue and passes
 * found text to fillKeywordData.
 */
package com.syvetor.gzsyhsdk.adevent;

public class TitleFindHandler extends BaseFindHandler<String> {

    public TitleFindHandler(){
        this.tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
        // The implicit super() call runs first, so BaseFindHandler's field name stays ahead of
        // this one in the list.
        this.fieldNames.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected boolean accepts(Object fieldObject) {
        return isKeywordValue(fieldObject);
    }

    @Override
    public void handleFoundObject(String text, com.syvetor.gzsyhsdk.bean.EventDataBean event) {
        fillKeywordData(text, event);
    }
}
