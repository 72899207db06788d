// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served by any reachable registry:
// told of a click on an emoticon (or on the delete key, with isDelBtn true and no emoticon).
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
