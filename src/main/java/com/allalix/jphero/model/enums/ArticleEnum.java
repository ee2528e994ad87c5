/*
 * Maps numeric article ids to constants, each holding a string resource id for the article text.
 * Both lookups scan values() in declaration order and fall back to none, whose id is 0, when
 * nothing matches.
 */
package com.allalix.jphero.model.enums;

import com.allalix.jphero.R;

public enum ArticleEnum {

    emdg(1, R.string.emdg_text),
    tzcq(2, R.string.tzcq_text),
    bgz(3, R.string.bgz_text),
    dtdz(4, R.string.dtdz_text),
    sgbwy(5, R.string.sgbwy_text),
    none(0, R.string.none_text);

    int id;
    int text;

    public int getId() {
        return id;
    }

    public int getText() {
        return text;
    }

    /**
     * Returns the first constant whose id equals the argument; for example, findById(7) matches
     * nothing and returns none.
     */
    public static ArticleEnum findById(int id){

        for (ArticleEnum articleEnum :
                ArticleEnum.values()) {
            if(articleEnum.getId() == id){
                return articleEnum;
            }
        }
        return none;
    }

    /**
     * Same scan as findById but yields the text resource id directly, so an unknown id gives
     * none's text resource.
     */
    public static int findTextById(int id){

        for (ArticleEnum articleEnum :
                ArticleEnum.values()) {
            if(articleEnum.getId() == id){
                return articleEnum.getText();
            }
        }
        return none.getText();
    }

    ArticleEnum(int id) {
        this.id = id;
    }



    ArticleEnum(int id, int text) {
        this.id = id;
        this.text = text;
    }
}
