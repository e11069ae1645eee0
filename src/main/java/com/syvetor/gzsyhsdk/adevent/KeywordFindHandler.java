/*
 * String find handler with a null tag that adds a second decoded field name after the one
 * BaseFindHandler registers and accepts values approved by isKeywordValue.
 */
package com.syvetor.gzsyhsdk.adevent;

public class KeywordFindHandler extends BaseFindHandler<String> {
    public KeywordFindHandler() {
        super();
        this.fieldNames.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        this.tag = null;
    }

    @Override
    protected boolean accepts(Object fieldObject) {
        return isKeywordValue(fieldObject);
    }

    @Override
    public void handleFoundObject(String text, com.syvetor.gzsyhsdk.bean.EventDataBean event) {
        // Found text goes to fillKeywordData.
        fillKeywordData(text,event);
    }
}
