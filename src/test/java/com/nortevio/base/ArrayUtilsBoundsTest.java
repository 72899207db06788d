package com.nortevio.base;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dx168.efsmobile.AppTestRunner;
import com.nortevio.base.constant.MessageType;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.TradeDetailAdp;
import com.nortevio.chart.entity.QuoteTradeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ArrayUtils' bounds as the tick list (TradeDetailAdp) relies on them: each row's arrow compares its price with the
 * row above (layout A) or below (layout B); the edge row, whose neighbour index is out of range, gets no
 * neighbour (ArrayUtils.getItem gives null) and shows the unchanged arrow instead of failing.
 */
@RunWith(AppTestRunner.class)
public class ArrayUtilsBoundsTest {

    @Test
    public void edgeRowsWithoutNeighbourShowUnchanged() {
        assertEquals(Arrays.asList(R.drawable.ic_quote_equal_a, R.drawable.ic_quote_up_a, R.drawable.ic_quote_down_a),
                arrows(MessageType.TYPE_QUOTE_TRADE_DETAIL_A));
        assertEquals(Arrays.asList(R.drawable.ic_quote_down_b, R.drawable.ic_quote_up_b, R.drawable.ic_quote_equal_b),
                arrows(MessageType.TYPE_QUOTE_TRADE_DETAIL_B));
    }

    /** The arrows of the rows 100, 101, 99 in a laid-out list. */
    private static List<Integer> arrows(MessageType type) {
        Application app = RuntimeEnvironment.getApplication();
        TradeDetailAdp adapter = new TradeDetailAdp(app, type);
        adapter.init("SHFE", "rb2505");
        adapter.setItems(Arrays.asList(tick(1, 100f), tick(2, 101f), tick(3, 99f)), true);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        Integer[] ids = new Integer[3];
        for (int i = 0; i < ids.length; i++) {
            ImageView arrow = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_price_dir);
            ids[i] = shadowOf(arrow.getDrawable()).getCreatedFromResId();
        }
        return Arrays.asList(ids);
    }

    private static QuoteTradeData tick(long id, float price) {
        return new QuoteTradeData(id, 1700000000L + id, price, 1, 1, 1, 0);
    }
}
