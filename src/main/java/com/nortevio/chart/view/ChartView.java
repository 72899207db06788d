/*
 * Abstract base view for charts that holds a data object, an axis renderer and a viewport, and
 * turns touch gestures into calls on a chart gesture listener. Construction reads the view's
 * attributes and then calls init, which builds the paints, asks the subclass for its axis renderer
 * through createAxisRender and sets the viewport insets from that renderer. setData and clear
 * store or drop the data, mark the renderer for recalculation and request a redraw. onDraw
 * recalculates lazily, then draws the bottom axis, the subclass chart, the top axis and the
 * highlight in that order, or the subclass's empty chart when there is no data. Helpers turn
 * prices into y positions and point indexes into x positions using the renderer's range and point
 * count.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nortevio.chart.R;
import com.nortevio.chart.base.listener.OnChartGestureListener;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IChartViewInterface;
import com.nortevio.chart.model.AvgHighlight;
import com.nortevio.chart.model.ChartData;
import com.nortevio.chart.renderer.AxisRenderer;
import com.nortevio.chart.renderer.HighLightLabelRenderer;
import com.nortevio.chart.base.utils.ViewPortHandler;

public abstract class ChartView<T extends ChartData> extends ViewGroup implements IChartViewInterface {
  protected final String TAG = getClass().getSimpleName();

  /**
   * Default for the chartTag attribute; onSingleTapUp passes 1 to the listener only when chartTag
   * equals this value, and 0 otherwise.
   */
  public static final int TAG_AVG_ONE = 1;

  // 用于标识chatview 方便根据业务区的彼此
  protected int chartTag;

  protected final int LABLE_Y_OFFSET = 5;
  protected Paint paint, linePaint;
  protected AxisRenderer axisRenderer;
  protected HighLightLabelRenderer highLightLabelRenderer;
  protected Context context;
  protected int horLineNumber; // 缺省为-1
  protected int marketType;

  protected T data;//数据
  protected AvgHighlight highlight; // 当前高亮的数据
  protected int borderColor;

  protected Path path; // 画图用的路径

  protected Paint highlightPaint; // 高亮是用的Paint
  protected float prePrice;
  protected int priceDecimalBitNum;
  /**
   * Applied to both axes in drawAxisAndChart before the translation; it starts at 1, so drawing is
   * unscaled unless a subclass changes it.
   */
  protected float scaleFactor;
  protected ViewPortHandler viewPortHandler;
  private int backgroundColor;
  private int gridColor; // 坐标轴线的颜色
  protected boolean drawHighlight;
  /**
   * In the code here it is only ever cleared, on a single tap; isShowingHighlight reports it.
   */
  private boolean showingHighlight;
  /**
   * Starts as a no-op listener, and setOnChartGestureListener rejects null, so the gesture
   * callbacks can call it without null checks.
   */
  private OnChartGestureListener chartGestureListener = OnChartGestureListener.EMPTY;

  private final GestureDetector gestureDetector;

  public ChartView(Context context) {
    this(context, null);
  }

  public ChartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The border, background and grid colours are read from the theme before init, because init
   * copies them into the paints and the axis renderer. init runs inside this constructor, so a
   * subclass's createAxisRender executes before that subclass's own field initializers and
   * constructor body.
   */
  public ChartView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.borderColor = ThemeConfig.themeConfig.kline.border_color;
    this.path = new Path();
    this.scaleFactor = 1;
    this.backgroundColor = ThemeConfig.themeConfig.kline.background;
    this.gridColor = ThemeConfig.themeConfig.kline.grid_color;
    this.drawHighlight = true;
    // The anonymous listener reads chartGestureListener at each event, so a listener set after
    // construction still receives the callbacks.
    gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener(){

              @Override
              public boolean onDoubleTap(MotionEvent e) {
                chartGestureListener.onChartDoubleTapped(e);
                return super.onDoubleTap(e);
              }

              @Override
              public void onLongPress(MotionEvent e) {
                chartGestureListener.onChartLongPressed(e);
                // After a long press the parent is told not to intercept further events, so a
                // scrolling container cannot take over the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
              }

              @Override
              public boolean onSingleTapUp(MotionEvent e) {
                showingHighlight = false;
                chartGestureListener.onChartSingleTapped(e, chartTag == 1 ? 1 : 0);
                return super.onSingleTapUp(e);
              }

              @Override
              public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouchEvent report the event as
                // consumed. The view then keeps receiving the rest of the gesture, which the
                // detector needs in order to recognise taps and long presses.
                return true;
              }

            });
    this.context = context;
    initAttrs(attrs, defStyle);
    init();
    setWillNotDraw(false);
  }

  /**
   * Needs init to have run, because the colour is pushed straight into axisRenderer.
   */
  public void setGridColor(int gridColor) {
    this.gridColor = gridColor;
    axisRenderer.setLineColor(gridColor);
  }

  public void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
    axisRenderer.setBorderColor(borderColor);
  }

  public void setMarketType(int marketType) {
    this.marketType = marketType;
  }

  /**
   * 初始化参数
   */
  protected void init() {
    paint = new Paint();
    paint.setColor(backgroundColor);
    linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(2);
    // createAxisRender must return a non-null renderer, because the colour setters,
    // highLightLabelRenderer and the bottom inset below all use it.
    axisRenderer = createAxisRender();
    axisRenderer.setBorderColor(this.borderColor);
    axisRenderer.setLineColor(gridColor);

    highlightPaint = new Paint();
    highlightPaint.setStrokeWidth(2);
    highlightPaint.setColor(Color.WHITE);
    highLightLabelRenderer = new HighLightLabelRenderer(this, axisRenderer);

    // The viewport gets a left inset of LABLE_Y_OFFSET (5) and a bottom inset equal to the
    // renderer's bottom label height; the top and right insets stay 0.
    viewPortHandler = new ViewPortHandler();
    // 设置左右边间距
    setViewPortOffsets(LABLE_Y_OFFSET, 0, 0, axisRenderer.getBottomLabelHeight());
  }

  /**
   * The four insets define the content area that getContentWidth, getContentHeight and the
   * coordinate helpers measure.
   */
  public void setViewPortOffsets(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
    Log.d(TAG, "===setViewPortOffsets===");
    viewPortHandler.restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
  }

  public Paint getHighlightPaint() {
    return highlightPaint;
  }

  public void setHighLightColor(int color) {
    highlightPaint.setColor(color);
  }

  private void initAttrs(AttributeSet attrs, int defStyle) {
    // Unset attributes fall back to -1 for horLineNumber and to TAG_AVG_ONE for chartTag; the
    // TypedArray is recycled in finally even if a read throws.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ChartView, defStyle, 0);
    try {
      horLineNumber = a.getInt(R.styleable.ChartView_horLineNumber, -1);
      chartTag = a.getInt(R.styleable.ChartView_chartTag, TAG_AVG_ONE);
    } finally {
      a.recycle();
    }
  }

  /**
   * Also recolours the background paint, so it only works after init.
   */
  public void setBackgroundPaint(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    paint.setColor(backgroundColor);
  }

  @Override
  public T getData() {
    return data;
  }

  /**
   * Marking the renderer as not calculated makes the next onDraw recompute the axes for the new
   * data; postInvalidate lets this be called off the UI thread.
   */
  public void setData(T data) {
    this.data = data;
    axisRenderer.setNotCalculated();
    postInvalidate();
  }

  @Override
  public float getContentWidth() {
    return viewPortHandler.contentWidth();
  }

  /**
   * 具体计算在AxisRender中， 功能是返回每个外边框小格子的宽度
   */
  public float getCellWidth() {
    // Example: with 400 px of content width and 5 vertical grid lines there are 4 cells, so each
    // cell is 100 px wide.
    return viewPortHandler.contentWidth() / (axisRenderer.getVerticalLinesNumber() - 1);
  }

  @Override
  public float getCellHeight() {
    // Works as getCellWidth does, but vertically: the number of horizontal lines minus one gives
    // the number of rows.
    return getContentHeight() / (axisRenderer.getHorizontalLinesNumber() - 1);
  }

  @Override
  public float getContentHeight() {
    return viewPortHandler.contentHeight();
  }

  /**
   * Every child is laid out to fill the whole view, at this view's own width and height.
   */
  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).layout(0, 0, r - l, b - t);
    }
  }

  /**
   * The renderer's range is recalculated only when it is flagged, so repeated redraws with
   * unchanged data skip that work.
   */
  @Override protected void onDraw(Canvas canvas) {
    if (shouldDraw()) {
      if (!axisRenderer.isCalculated()) {
        axisRenderer.calculate();
      }
      drawAxisAndChart(canvas);
    } else {
      drawEmptyChart(canvas);
    }
  }

  /**
   * A width or height of 0, or of 10000 and above, is ignored, and the previous viewport
   * dimensions stay in place.
   */
  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    Log.d(TAG, "===onSizeChanged===");
    super.onSizeChanged(w, h, oldw, oldh);

    if (w > 0 && h > 0 && w < 10000 && h < 10000) {
      viewPortHandler.setCanvasDimens(w, h);
    }
  }

  /**
   * Subclasses may override this to require more than non-null data; when it returns false, onDraw
   * calls drawEmptyChart.
   */
  protected boolean shouldDraw() {
    return data != null;
  }

  /**
   * 画外部坐标的,画图部分 绘制通用部分
   *
   * @param canvas
   */
  protected void drawAxisAndChart(Canvas canvas) {
    canvas.save();                  // 缩放坐标轴
    // The translation below is applied after scaling, so its offsets are in scaled units, and the
    // top offset is multiplied by scaleFactor once more. canvas.restore at the end undoes both
    // before the next draw.
    canvas.scale(scaleFactor, scaleFactor);
    // 平移到内容区域的起点
    canvas.translate(viewPortHandler.offsetLeft(), viewPortHandler.offsetTop() * scaleFactor);
    axisRenderer.drawAxisLinesBottom(canvas); // 画坐标之下的Axis 这部分画在底部
    drawChart(canvas);
    axisRenderer.drawAxisLinesTop(canvas); // 先画底部 再画上部 防止被图形覆盖
    // Extras are drawn after the top axis lines, so the highlight sits above everything else.
    drawExtra(canvas);
    canvas.restore();
  }

  /**
   * 画图之外的的额外部分 比如 highlight
   *
   * @param canvas
   */
  protected void drawExtra(Canvas canvas) {
    drawHighlight(canvas);
  }

  /**
   * Resets the data and the price fields to their zero state and forces recalculation; shouldDraw
   * is then false, so the next draw shows the empty chart.
   */
  public void clear() {
    data = null;
    prePrice = 0;
    priceDecimalBitNum = 0;
    axisRenderer.setNotCalculated();
    postInvalidate();
  }

  /**
   * Maps a point index across the full view width, not the content width. Example: a width of 1000
   * with 241 points puts index 120 at 1000*120/240 = 500; index 0 is at 0 and the last index at
   * the full width.
   */
  public float computeXIndex(int index) {
    int totalPoint = axisRenderer.getTotalPointsOfBottomAxis();
    return (float) (getWidth() * index) / (totalPoint - 1);
  }

  // 价格转换为内容区域中的y坐标
  protected float computePy(float price) {
    // Example: with max 110, min 90 and content height 200, price 100 gives 10/20*200 = 100; the
    // max maps to 0 at the top and the min to the full content height.
    return  (axisRenderer.getMax() - price) / (axisRenderer.getMax() - axisRenderer.getMin()) * viewPortHandler.contentHeight();
  }

  /**
   * Does the same mapping as computePy, but uses the renderer's right-axis range.
   */
  protected float computerRightPy(float value) {
    return  (axisRenderer.getRightMax() - value) / (axisRenderer.getRightMax() - axisRenderer.getRightMin()) * viewPortHandler.contentHeight();
  }

  // x坐标转换为底部坐标轴上的点序号
  protected int computePx(float x) {
    int totalNum = axisRenderer.getTotalPointsOfBottomAxis();
    // Inverse of computeXIndex, rounded to the nearest point: x 500 with width 1000 and 241 points
    // gives round(500*240/1000) = 120.
    return Math.round(x * (totalNum - 1) / getWidth());
  }


  /**
   * Unlike setData, this uses invalidate, so it must be called on the UI thread.
   */
  public void hideHighlight() {
    highlight = null;
    invalidate();
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Every event goes to the detector first. Move events are also reported as dragging, with a
    // null second argument, whatever the detector returns. The event counts as consumed if either
    // the detector or the base view handles it.
    boolean consume = this.gestureDetector.onTouchEvent(event);
    if (event.getAction() == MotionEvent.ACTION_MOVE){
        chartGestureListener.onChartDragging(event, null);
    }
    return consume || super.onTouchEvent(event);
  }

  public void setOnChartGestureListener(OnChartGestureListener chartGestureListener) {
    if(chartGestureListener == null){
      return;
    }
    this.chartGestureListener = chartGestureListener;
  }

  /**
   * Called from init during construction, so it must not return null.
   */
  protected abstract AxisRenderer createAxisRender();

  /**
   * Called through drawExtra after the top axis lines, while the canvas is still scaled and
   * translated.
   */
  public abstract void drawHighlight(Canvas canvas);

  protected abstract void drawEmptyChart(Canvas canvas);

  protected abstract void drawChart(Canvas canvas);


  public boolean isShowingHighlight() {
    return showingHighlight;
  }

  public AxisRenderer getAxisRenderer() {
    return axisRenderer;
  }

  /**
   * Does nothing if the renderer does not exist yet.
   */
  public void setDrawBottomLabels(boolean drawBottomLabels) {
    if(axisRenderer == null){
      return;
    }
    axisRenderer.setDrawBottomLabels(drawBottomLabels);
  }

  public void setDrawHighlight(boolean drawHighlight) {
    this.drawHighlight = drawHighlight;
  }

  /**
   * Only stores the value and redraws; in this class, clear is the only other place that touches
   * it, resetting it to 0.
   */
  public void setPriceDecimalBitNum(int priceDecimalBitNum) {
    this.priceDecimalBitNum = priceDecimalBitNum;
    postInvalidate();
  }

  public void setPrePrice(float prePrice) {
    this.prePrice = prePrice;
    postInvalidate();
  }

}
