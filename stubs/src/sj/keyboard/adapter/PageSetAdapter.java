// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served by any reachable registry:
// the sets of emoticons the keyboard's emoticon panel shows, each with the action type and the
// listener its clicks go to.
package sj.keyboard.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetAdapter {
    private final List<PageSet> pageSets = new ArrayList<>();

    public void add(Collection<?> emoticons, int actionType, EmoticonClickListener<Object> listener) {
        pageSets.add(new PageSet(new ArrayList<Object>(emoticons), actionType, listener));
    }

    public List<PageSet> getPageSets() {
        return Collections.unmodifiableList(pageSets);
    }

    public static final class PageSet {
        public final List<Object> emoticons;
        public final int actionType;
        public final EmoticonClickListener<Object> listener;

        PageSet(List<Object> emoticons, int actionType, EmoticonClickListener<Object> listener) {
            this.emoticons = emoticons;
            this.actionType = actionType;
            this.listener = listener;
        }
    }
}
