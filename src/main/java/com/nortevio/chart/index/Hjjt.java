/*
 * Computes a per-bar channel and long/flat signal series from K-line quotes. calculateHighAndLow
 * fills, for a window at the end of the quote list, the extreme highs and lows over the previous
 * limitStair and limitRange bars. The short-window arrays are passed through MA.computeIndexData,
 * and the midpoint of the two results becomes each bar's mean. Crossing those series sets kdtj or
 * kktj, the more recent of the two decides position, and each change of position marks lpoint or
 * spoint. Passing earlier results and a start index makes a run incremental, so only quotes from
 * that index on produce new entries.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.model.GoldenStairData;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

//黄金阶梯指标
public class Hjjt {
  // 计算高低点及其均线的周期
  private int limitStair = 20;
  // 取过去n根K线高低点的范围
  private int limitRange = 60;

  /**
   * Also sets the minimum quote count, which is twice this value.
   */
  public void setLimitStair(int limitStair) {
    this.limitStair = limitStair;
  }

  /**
   * In incremental runs this is also how many extra bars are read ahead of from, so from must be
   * at least this large.
   */
  public void setLimitRange(int limitRange) {
    this.limitRange = limitRange;
  }

  /**
   * Full run: no earlier results, and every quote from index 0 is a candidate for an entry.
   */
  public List<GoldenStairData> calculateGoldenStair(List<QuoteData> quotes) {
    return calculateGoldenStair(null, 0, quotes);
  }

  public List<GoldenStairData> calculateGoldenStair(List<GoldenStairData> oldGolds,
                                                    int from,
                                                    List<QuoteData> quotes) {
    // With the default limitStair of 20, fewer than 40 quotes gives an empty list; the check uses
    // the whole list, not the count after from.
    if (ArrayUtils.isEmpty(quotes) || quotes.size() < (limitStair << 1)) {
      return new ArrayList<>();
    }

    List<GoldenStairData> goldens = new ArrayList<>();
    // Example: 100 quotes and from 90 give count 10 and, with limitRange 60, length 70.
    int count = quotes.size() - from;
    // 增量计算时多取limitRange个点用于计算高低点范围
    int length = count + (from == 0 ? 0 : limitRange);

    float[] highM = new float[length];
    float[] lowM = new float[length];
    float[] rangeHigh = new float[length];
    float[] rangeLow = new float[length];
    // The arrays cover the last length quotes, so array index k is quote quotes.size() - length +
    // k; with from > 0 that first quote is from - limitRange.
    calculateHighAndLow(quotes, highM, lowM, rangeHigh, rangeLow);
    float[] hhigh = MA.computeIndexData(highM, limitStair);
    float[] llow = MA.computeIndexData(lowM, limitStair);

    float[] hb = hhigh;
    float[] lb = llow;
    float[] upLine;
    float[] bottomLine;
    // Keeps only the last count entries so that ix = i - from lines up with quote i; in the
    // example above, rangeHigh entries 60..69 become upLine 0..9.
    if (from != 0) {
      hb = new float[count];
      lb = new float[count];
      upLine = new float[count];
      bottomLine = new float[count];
      System.arraycopy(hhigh, hhigh.length - count, hb, 0, count);
      System.arraycopy(llow, llow.length - count, lb, 0, count);
      System.arraycopy(rangeHigh, length - count, upLine, 0, count);
      System.arraycopy(rangeLow, length - count, bottomLine, 0, count);
    } else {
      upLine = rangeHigh;
      bottomLine = rangeLow;
    }

    int yesterdayKdtjIndex = 0;
    int yesterdayKktjIndex = 0;
    int yesterdayLpointIndex = 0;
    int yesterdaySpointIndex = 0;
    // Finds, for each flag, the highest oldGolds index where it is 1; 0 means not found, so a flag
    // at index 0 counts as absent, and the scan stops once all four are non-zero.
    if (!ArrayUtils.isEmpty(oldGolds)) {
      for (int i = oldGolds.size() - 1; i >= 0; i--) {
        GoldenStairData gold = oldGolds.get(i);
        if (yesterdayKdtjIndex == 0 && gold.kdtj == 1) {
          yesterdayKdtjIndex = i;
        }
        if (yesterdayKktjIndex == 0 && gold.kktj == 1) {
          yesterdayKktjIndex = i;
        }
        if (yesterdayLpointIndex == 0 && gold.lpoint == 1) {
          yesterdayLpointIndex = i;
        }
        if (yesterdaySpointIndex == 0 && gold.spoint == 1) {
          yesterdaySpointIndex = i;
        }
        if (yesterdayKdtjIndex != 0 &&
            yesterdayKktjIndex != 0 &&
            yesterdayLpointIndex != 0 &&
            yesterdaySpointIndex != 0) {
          break;
        }
      }
    }

    for (int i = from; i < quotes.size(); i++) {
      int ix = i - from;
      // Bars whose series value is NaN get no entry, so goldens can be shorter than count.
      if (Float.isNaN(hb[ix]) || Float.isNaN(lb[ix])) {
        continue;
      }
      QuoteData quote = quotes.get(i);
      GoldenStairData golden = new GoldenStairData();
      golden.mean = (hb[ix] + lb[ix]) / 2;

      // The previous quote is read here and getTrend reads five bars back, so any bar that gets
      // this far needs i >= 5.
      QuoteData yesterday = quotes.get(i - 1);
      float shakingRate = (yesterday.getHigh() - yesterday.getLow()) / quote.getOpen();
      float factor = 1;
      // 前一日振幅超过2%时，以振幅放大判断系数
      if (shakingRate > 0.02) {
        // Example: previous high 103, low 100 and today's open 100 give a rate of 0.03 and factor
        // 1.03, so a close of 100 is tested as 103 against hb and about 97.09 against lb.
        factor = shakingRate + 1;
      }
      // Taken before today's signal moves the index, so it refers to the previous signal. On the
      // first bar the distance is counted from the end of oldGolds, and 0 means none was found.
      int lastKdtjDistance = i == from ? (yesterdayKdtjIndex == 0 ? 0 : oldGolds.size() - yesterdayKdtjIndex) : (yesterdayKdtjIndex == 0 ? 0 : i - yesterdayKdtjIndex);

      if (quote.getClose() * factor > hb[ix]) {
        golden.kdtj = 1;
        yesterdayKdtjIndex = i;
      }

      // Same distance rule as for kdtj, taken before a kktj today can move its index.
      int lastKktjDistance = i == from ? (yesterdayKktjIndex == 0 ? 0 : oldGolds.size() - yesterdayKktjIndex) : (yesterdayKktjIndex == 0 ? 0 : i - yesterdayKktjIndex);
      if (quote.getClose() / factor < lb[ix]) {
        golden.kktj = 1;
        yesterdayKktjIndex = i;
      }

      DateTime tradingDay = quote.getTradingDay();
      golden.upLine = upLine[ix];
      golden.bottom = bottomLine[ix];
      // With upLine 110 and bottom 100 the range is 10, so sUpLine is 108.09, upMid 106.91,
      // downMid 103.09 and sBottom 101.91.
      golden.sUpLine = golden.upLine - (golden.upLine - golden.bottom) * 0.382f / 2;
      golden.upMid = golden.upLine - (golden.upLine - golden.bottom) * 0.618f / 2;
      golden.downMid = golden.bottom + (golden.upLine - golden.bottom) * 0.618f / 2;
      golden.sBottom = golden.bottom + (golden.upLine - golden.bottom) * 0.382f / 2;
      // Unlike shakingRate, the previous bar's amplitude is divided by that bar's own open here.
      golden.temper = (yesterday.getHigh() - yesterday.getLow()) / yesterday.getOpen();
      golden.trend = getTrend(quotes, i);
      // Seconds since the epoch; tradingDay packs the date as year*10000 + month*100 + day.
      golden.signalTime = quote.getTime().getMillis() / 1000;
      golden.tradingDay = (tradingDay.getYear() * 100 + tradingDay.getMonthOfYear()) * 100
          + tradingDay.getDayOfMonth();
      // 右侧阶梯做多
      if (golden.kdtj == 1 || (golden.kktj != 1 && lastKdtjDistance <= lastKktjDistance)) {
        // Long when today has kdtj, or when today has no kktj and the last kdtj is no farther back
        // than the last kktj; since 0 means none found, two missing signals give 0 <= 0 and also
        // go long.
        golden.position = 1;
      }
      // Only entries from this call count, so -1 on the first entry means a long there always gets
      // lpoint and it can never get spoint.
      int yesterdayPosition = -1;
      if (!goldens.isEmpty()) {
        yesterdayPosition = goldens.get(goldens.size() - 1).position;
      }

      // Measured before this bar can move yesterdayLpointIndex, so it refers to the previous
      // lpoint; on the first bar the oldGolds index itself is used.
      int lpointDistance = i == from ? yesterdayLpointIndex : (yesterdayLpointIndex == 0 ? 0 : i - yesterdayLpointIndex);
      if (golden.position == 1 && yesterdayPosition != 1) { // 首次建多
        golden.lpoint = 1;
        yesterdayLpointIndex = i;
      }

      int spointDistance = i == from ? yesterdaySpointIndex : (yesterdaySpointIndex == 0 ? 0 : i - yesterdaySpointIndex);

      if (golden.position != 1 && yesterdayPosition == 1) { // 平多
        golden.spoint = 1;
        yesterdaySpointIndex = i;
      }

      float beginPrice;
      float endPrice;

      float lpointMean = Float.NaN;
      float spointMean = Float.NaN;
      if (golden.lpoint == 1) {
        lpointMean = golden.mean;
      } else {
        // A distance d picks the entry d places back from the end of goldens; if that reaches
        // before this call's first entry, the mean stays NaN.
        if (lpointDistance > 0 && lpointDistance <= goldens.size()) {
          lpointMean = goldens.get(goldens.size() - lpointDistance).mean;
        }
      }

      if (golden.spoint == 1) {
        spointMean = golden.mean;
      } else {
        if (spointDistance > 0 && spointDistance <= goldens.size()) {
          spointMean = goldens.get(goldens.size() - spointDistance).mean;
        }
      }
      // Math.max and Math.min return NaN if either argument is NaN, so a missing lpoint or spoint
      // mean also makes beginPrice NaN.
      if (golden.position == 1) {
        beginPrice = Math.max(golden.mean, lpointMean);
      } else {
        beginPrice = Math.min(golden.mean, spointMean);
      }
      endPrice = golden.position == 1 ? lpointMean : spointMean;
      golden.beginPrice = beginPrice;
      golden.endPrice = endPrice;

      goldens.add(golden);
    }
    return goldens;
  }

  /**
   * Writes the four arrays in place. Entry k of highM and lowM holds the highest high and lowest
   * low of the limitStair bars before k, not bar k itself; with limitStair 20, highM[20] covers
   * array bars 0..19. The first limitStair entries are NaN. upLine and bottom use limitRange bars
   * the same way, but are written only once k reaches both limits, so earlier entries keep the
   * array's initial 0.
   */
  private void calculateHighAndLow(List<QuoteData> quotes,
                                   float[] highM,
                                   float[] lowM,
                                   float[] upLine,
                                   float[] bottom) {
    int fromIndex = quotes.size() - highM.length;
    for (int i = 0; i < highM.length; i++) {
      if (i < limitStair) { // 前limitStair个点数据不足，记为NaN
        highM[i] = Float.NaN;
        lowM[i] = Float.NaN;
      } else {
        highM[i] = -Float.MAX_VALUE;
        lowM[i] = Float.MAX_VALUE;
        for (int j = i - limitStair; j < i; j++) {
          QuoteData data = quotes.get(fromIndex + j);
          highM[i] = Math.max(highM[i], data.getHigh());
          lowM[i] = Math.min(lowM[i], data.getLow());
        }

        if (i >= limitRange) {
          upLine[i] = -Float.MAX_VALUE;
          bottom[i] = Float.MAX_VALUE;
          for (int j = i - limitRange; j < i; j++) {
            QuoteData data = quotes.get(fromIndex + j);
            upLine[i] = Math.max(upLine[i], data.getHigh());
            bottom[i] = Math.min(bottom[i], data.getLow());
          }
        }
      }
    }
  }

  //每日趋势
  private float getTrend(List<QuoteData> quotes, int from) {
    float trend = 0;
    //(前一日收盘价-5日前收盘价)/5日实体总波幅
    QuoteData iData = quotes.get(from - 1);
    trend = iData.getClose() - quotes.get(from - 5).getClose();
    float range = 0;
    for (int j = from - 5; j < from; j++) {
      QuoteData jData = quotes.get(j);
      range += Math.abs(jData.getClose() - jData.getOpen());
    }
    // Example: a close of 10 five bars back, 12 on the last bar and bodies summing to 4 give 0.5;
    // if every body is 0 the float division yields Infinity or NaN instead of throwing.
    trend = trend / range;
    return trend;
  }
}
