/*
 * Groups string constants into nested interfaces, each value produced by StringDecoder.decode from
 * a pair of byte arrays. Interface fields are implicitly public, static and final. Because these
 * values are method calls rather than constants, each nested interface decodes its own fields only
 * when one of them is first read.
 */
package com.syvetor.gzsyhsdk.keys;

public interface Keys {

    /**
     * Reading root initializes only Keys itself; the nested interfaces below are separate types
     * and are not decoded along with it.
     */
    String root = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    interface Section{
        String main = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Entry is nested in Section but initializes on its own, so reading Section.main does not
         * decode these four.
         */
        interface Entry{
            String primary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String secret = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String iv = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String salt = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Bundle{
        String main = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * BundlePair and PackPair use the same three field names, so qualify each by its outer
         * interface to get the intended value.
         */
        interface BundlePair{
            String main = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String iv = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String salt = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Pack{
        String main = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        interface PackPair{

            /**
             * Inside PackPair, this main hides Pack.main, so an unqualified main in this scope
             * means this field.
             */
            String main = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String iv = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String salt = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Table {
        String main = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        interface Row {
            /**
             * The first read of any partN initializes Row, which decodes all fifteen parts at
             * once.
             */
            String part1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part2 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part3 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part4 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            String part5 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part6 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part7 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part8 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            String part9 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part10 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part11 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part12 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            String part13 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part14 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String part15 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

}
