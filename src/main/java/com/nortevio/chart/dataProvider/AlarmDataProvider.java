/*
 * Holds the alarm records for one chart subscription behind the ExtraDataProvider interface:
 * setDatas installs a list, append adds to it, clear empties it in place, and getDatas hands back
 * a fresh copy each time.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.alvelor.quote.Sysalarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmDataProvider extends ExtraDataProvider<Sysalarm.SysAlarm> {
    private List<Sysalarm.SysAlarm> alarmDataList;

    public boolean isEmpty() {
        return alarmDataList == null || alarmDataList.isEmpty();
    }

    @Override
    public List<Sysalarm.SysAlarm> getDatas() {
        return ArrayUtils.isEmpty(alarmDataList) ? new ArrayList<Sysalarm.SysAlarm>()
                : new ArrayList<Sysalarm.SysAlarm>(alarmDataList);
    }

    @Override
    public void setDatas(List<Sysalarm.SysAlarm> alarmList) {
        // Keeps the caller's list itself rather than a copy, so later clear or append calls change
        // that same list.
        this.alarmDataList = alarmList;
    }

    @Override
    public void clear() {
        if (alarmDataList == null) {
            return;
        }
        alarmDataList.clear();
    }

    @Override
    public void append(List<Sysalarm.SysAlarm> alarmList) {
        if (alarmDataList == null) {
            alarmDataList = new ArrayList<>();
        }
        alarmDataList.addAll(alarmList);
    }
}
