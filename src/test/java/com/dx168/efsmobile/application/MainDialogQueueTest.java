package com.dx168.efsmobile.application;

import com.dx168.efsmobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * The main screen's dialog queue: nothing shows before the home page fires it, then one dialog at a time by
 * priority (update 10, cloud watch-list 15, home pop-up ad 60), each closing dialog handing on to the next.
 */
@RunWith(AppTestRunner.class)
public class MainDialogQueueTest {

    @Test
    public void dialogsWaitForFireThenShowOneAtATimeByPriority() {
        MainDialogManger queue = MainDialogManger.getInstance();
        List<Integer> shown = new ArrayList<>();
        queue.putDialog(new MainDialogManger.DialogInfo(MainDialogManger.DIALOG_BANNER, () -> shown.add(60)));
        queue.putDialog(new MainDialogManger.DialogInfo(MainDialogManger.DIALOG_CLOUD, () -> shown.add(15)));
        assertEquals(asList(), shown);

        queue.fire();
        assertEquals(asList(15), shown);
        queue.putDialog(new MainDialogManger.DialogInfo(MainDialogManger.DIALOG_UPGRADE, () -> shown.add(10)));
        queue.showNext(MainDialogManger.DIALOG_BANNER);
        assertEquals("only the current dialog's close hands on", asList(15), shown);

        queue.showNext(MainDialogManger.DIALOG_CLOUD);
        queue.showNext(MainDialogManger.DIALOG_UPGRADE);
        assertEquals(asList(15, 10, 60), shown);
        queue.showNext(MainDialogManger.DIALOG_BANNER);
        queue.putDialog(new MainDialogManger.DialogInfo(MainDialogManger.DIALOG_CLOUD, () -> shown.add(15)));
        assertEquals("an idle fired queue shows at once", asList(15, 10, 60, 15), shown);
    }
}
