/*
 * Shows hot instruments by name and aligns each label by its position, cycling through start,
 * centre and end.
 */
package com.dx168.efsmobile.quote.search.adapter;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.data.customquote.InstCodeSQ;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;

public class SearchHotAdapter extends BaseRecyclerViewAdapter<InstCodeSQ> {
    public SearchHotAdapter() {
        super(R.layout.item_search_hot);
    }

    @Override
    protected void convert(BaseViewHolder holder, InstCodeSQ data) {
        TextView textView = holder.getView(R.id.tv_content);
        textView.setText(data.InstNm);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        // Position modulo 3 picks the gravity: position 4 gives 1, so CENTER, and position 5 gives
        // 2, so END. The existing params object is changed in place.
        switch (holder.getLayoutPosition()%3) {
            case 0:
                layoutParams.gravity = Gravity.START;
                break;
            case 1:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case 2:
                layoutParams.gravity = Gravity.END;
                break;
        }

    }
}
