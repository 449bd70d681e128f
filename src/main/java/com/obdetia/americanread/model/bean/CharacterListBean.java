package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of mob/getCharacterList.ctl and mob/getGuestCharacterList.ctl: the catalogue of outfit
 * items, as characters holding item groups (ChildListBeanX) holding items (ChildListBean).
 */
public class CharacterListBean {

    private List<CharacterList> characterList;

    public List<CharacterList> getCharacterList() {
        return characterList;
    }

    /**
     * One character with its item groups: the same shape as MyCharacterListBean's entries.
     */
    public static class CharacterList extends MyCharacterListBean.CharacterListBean {
    }
}
