/*
 * Produces, for a chosen Theme, the colors and a few fixed sizes used by the chart widgets, and
 * publishes them through the static themeConfig field. setThemeConfig passes the theme to the
 * outer Builder, whose constructor also records in DataHelper.isBlackTheme whether the theme is
 * BLACK. Its build() then runs one nested builder per settings group with that same theme and
 * stores each result on a new ThemeConfig. Each nested builder fills its fields from a switch over
 * the theme, drawing on the shared private color constants at the top of the class. Readers of
 * themeConfig see null until setThemeConfig has run.
 */
package com.nortevio.chart.config;

import android.graphics.Color;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;

public class ThemeConfig {
    /**
     * Color.TRANSPARENT is the int 0, so this constant equals the value that any unassigned int
     * color field keeps.
     */
    private static final int transparent = Color.TRANSPARENT;
    //通用颜色
    private static final int white = Color.parseColor("#ffffff");
    private static final int black = Color.parseColor("#000000");
    private static final int quote_red = Color.parseColor("#F0082C");
    private static final int quote_green = Color.parseColor("#2FA931");
    /**
     * quote_default and normal parse the same hex string, so they are equal ints even though the
     * builders use them in different roles.
     */
    private static final int quote_default = Color.parseColor("#546074");
    private static final int brand = Color.parseColor("#0065FA");
    private static final int dark = Color.parseColor("#1C2D3E");
    private static final int normal = Color.parseColor("#546074");
    private static final int light = Color.parseColor("#9AA7BD");
    /**
     * dash and frame also hold the same value, but they are separate constants, so a palette
     * change must touch each name that should follow it.
     */
    private static final int dash = Color.parseColor("#E1E7F2");
    private static final int frame = Color.parseColor("#E1E7F2");


    /**
     * Replaced by a fresh instance on every setThemeConfig call; code that kept a reference to an
     * older instance, or to one of its groups, still sees the old colors.
     */
    public static ThemeConfig themeConfig;
    /**
     * Each group field below is assigned once by the outer Builder's build(), always with an
     * object built for the same Theme.
     */
    public Kline kline;
    public LineType lineType;
    public IndexType indexType;
    public IndexSetting indexSetting;
    public ChartConfig chartConfig;
    public BdwSetting bdwSetting;
    public DkqsSetting dkqsSetting;

    /**
     * Private so that instances come only from the outer Builder, which fills every group field
     * before returning one.
     */
    private ThemeConfig() {

    }

    /**
     * Building through the outer Builder also updates DataHelper.isBlackTheme. A null theme fails
     * with a NullPointerException at the Builder constructor's switch, before themeConfig is
     * changed.
     */
    public static void setThemeConfig(Theme theme) {
        themeConfig = new Builder(theme).build();
    }

    /**
     * Colors for the candlestick chart: close, average and volume lines, axes, grid, the highlight
     * marker and eight index_ slots.
     */
    public static class Kline {
        public int background;
        public int close_line_color;
        public int avg_line_color;
        public int volume_line_color;
        public int hold_volume_line_color;
        public int index_a;
        public int index_b;
        public int index_c;
        public int index_d;
        public int index_e;
        public int index_f;
        public int index_g;
        public int index_h;

        public int axis_label_color_up;
        public int axis_label_color_below;
        public int axis_label_color;
        /**
         * The three sizes in this class have fixed initializers that neither theme branch
         * overrides, so both themes share them.
         */
        public int axis_label_size = 10;
        public int border_color;
        public int grid_color;

        //高亮相关
        public int high_light_color;
        public int high_light_text;
        public int high_light_bg;
        public int high_light_frame;
        public int line_label_text_size = 11;

        public int bottom_axis_line_color;
        public int bottom_axis_label_color;
        public int bottom_axis_label_size = 11;

        public int candle_increasing_color;
        public int candle_decreasing_color;
        public int candle_immobile_color;
        public int dash_axis_label_color;

        static class Builder {
            private final Theme theme;

            public Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Returns a new Kline on each call; a field not assigned in the chosen branch keeps
             * Java's default of 0, the same int as Color.TRANSPARENT.
             */
            public Kline build() {
                Kline kline = new Kline();
                switch (theme) {
                    case BLACK:
                        kline.background = Color.parseColor("#1D2127");
                        kline.axis_label_color_up = Color.parseColor("#F6474B");
                        kline.axis_label_color = Color.parseColor("#E4EEF8");
                        kline.axis_label_color_below = Color.parseColor("#2fa931");

                        kline.dash_axis_label_color = Color.parseColor("#818CA1");
                        kline.bottom_axis_label_color = Color.parseColor("#8aa1bc");
                        // Chained assignment evaluates right to left, so grid_color, then
                        // border_color, then bottom_axis_line_color all receive the same parsed
                        // value.
                        kline.bottom_axis_line_color = kline.border_color = kline.grid_color = Color.parseColor("#000000");

                        // The candle colors repeat this branch's axis label colors: increasing
                        // matches axis_label_color_up, decreasing matches axis_label_color_below,
                        // and immobile matches axis_label_color.
                        kline.candle_increasing_color = Color.parseColor("#F6474B");
                        kline.candle_decreasing_color = Color.parseColor("#2fa931");
                        kline.candle_immobile_color = Color.parseColor("#E4EEF8");

                        kline.high_light_color = Color.parseColor("#B1C0D5");
                        kline.high_light_text = Color.parseColor("#B1C0D5");
                        kline.high_light_bg = Color.parseColor("#1D2127");
                        kline.high_light_frame = Color.parseColor("#B1C0D5");

                        kline.close_line_color = Color.parseColor("#3677C1");
                        kline.avg_line_color = Color.parseColor("#E5B244");
                        kline.volume_line_color = Color.parseColor("#1C2D3E");
                        kline.hold_volume_line_color = Color.parseColor("#FF7400");

                        // Only index_a to index_c are set for BLACK; index_d to index_h stay 0
                        // under this theme.
                        kline.index_a = Color.parseColor("#B1C0D5");
                        kline.index_b = Color.parseColor("#E5B244");
                        kline.index_c = Color.parseColor("#CE4BA2");
                        break;
                    case WHITE:
                        // The WHITE branch takes most values from the shared constants, so editing
                        // a constant changes every field that uses it under this theme.
                        kline.background = white;

                        kline.axis_label_color_up = quote_red;
                        kline.axis_label_color = quote_default;
                        kline.axis_label_color_below = quote_green;
                        kline.dash_axis_label_color = dash;

                        kline.bottom_axis_label_color = normal;
                        kline.bottom_axis_line_color = kline.grid_color = kline.border_color = frame;

                        kline.candle_increasing_color = quote_red;
                        kline.candle_decreasing_color = quote_green;
                        kline.candle_immobile_color = quote_default;

                        kline.high_light_color = black;
                        kline.high_light_text = white;
                        kline.high_light_bg = normal;
                        // high_light_frame is 0 (transparent) here, whereas BLACK gives it the
                        // same value as high_light_color.
                        kline.high_light_frame = Color.TRANSPARENT;

                        kline.close_line_color = Color.parseColor("#2184FF");
                        kline.avg_line_color = Color.parseColor("#FF7400");
                        kline.volume_line_color = dark;
                        kline.hold_volume_line_color = Color.parseColor("#FF7400");

                        // All eight index slots are set for WHITE; index_b, index_e,
                        // avg_line_color and hold_volume_line_color all parse the same hex string.
                        kline.index_a = Color.parseColor("#1C2D3E");
                        kline.index_b = Color.parseColor("#FF7400");
                        kline.index_c = Color.parseColor("#D44DA7");
                        kline.index_d = Color.parseColor("#15B5A0");
                        kline.index_e = Color.parseColor("#FF7400");
                        kline.index_f = Color.parseColor("#FD5151");
                        kline.index_g = Color.parseColor("#12D8FF");
                        kline.index_h = Color.parseColor("#8712FF");
                        break;
                }
                return kline;
            }
        }
    }

    /**
     * Colors and sizes for the line-type selector; both text sizes keep their initial 14 under
     * either theme.
     */
    public static class LineType {
        public int background;
        public int selected_background;
        public int unselect_text_color;
        public int selected_text_color;
        public int border_color;
        public int unselect_text_size = 14;
        public int selected_text_size = 14;

        static class Builder {
            private final Theme theme;

            public Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Both branches make border_color transparent, so only the other four colors depend on
             * the theme.
             */
            public LineType build() {
                LineType lineType = new LineType();
                switch (theme) {
                    case BLACK:
                        lineType.background = Color.parseColor("#1D2127");
                        lineType.selected_background = Color.parseColor("#EB2D2D");
                        lineType.unselect_text_color = Color.parseColor("#B1C0D5");
                        lineType.selected_text_color = Color.parseColor("#EB2D2D");
                        lineType.border_color = transparent;
                        break;
                    case WHITE:
                        lineType.background = white;
                        lineType.selected_background = brand;
                        lineType.unselect_text_color = dark;
                        lineType.selected_text_color = brand;
                        lineType.border_color = transparent;
                        break;
                }
                return lineType;
            }
        }
    }

    /**
     * Colors for the index-type tabs, with separate values for selected and unselected states plus
     * one special text color.
     */
    public static class IndexType {
        public int unselect_background;
        public int selected_background;
        public int text_unselect_color;
        public int text_selected_color;
        public int text_color_special;

        static class Builder {
            private final Theme theme;

            public Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Both backgrounds and text_color_special are the same strings in both branches; only
             * the unselected and selected text colors differ by theme.
             */
            public IndexType build() {
                IndexType indexType = new IndexType();
                switch (theme) {
                    case BLACK:
                        indexType.unselect_background = Color.parseColor("#222432");
                        indexType.selected_background = Color.parseColor("#508cee");
                        indexType.text_unselect_color = Color.parseColor("#8DA1BD");
                        indexType.text_selected_color = Color.parseColor("#508cee");
                        indexType.text_color_special = Color.parseColor("#D7B163");
                        break;
                    case WHITE:
                        indexType.unselect_background = Color.parseColor("#222432");
                        indexType.selected_background = Color.parseColor("#508cee");
                        indexType.text_unselect_color = dark;
                        indexType.text_selected_color = brand;
                        indexType.text_color_special = Color.parseColor("#D7B163");
                        break;
                }
                return indexType;
            }
        }
    }

    public static class IndexSetting {
        //指标名称
        public int index_name_background;
        public int index_name_color;
        //还原设置的按钮
        public int reset_btn_background;
        public int reset_btn_color;
        public int background;
        //指标参数设置名称 和 具体参数
        public int setting_name_color;
        public int setting_value_color;
        //取消按钮填充、字体
        public int cancel_btn_background;
        public int cancel_btn_color;
        //确定按钮填充、字体
        public int confirm_btn_background;
        public int confirm_btn_color;
        //下方滑动条指示线的颜色
        public int seek_bar_line_color;

        static class Builder {
            private final Theme theme;

            public Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * BLACK sets background to #F5F5F5 and index_name_background to white, so both themes
             * use light fills in this group, and seek_bar_line_color is white in both.
             */
            public IndexSetting build() {
                IndexSetting indexSetting = new IndexSetting();
                switch (theme) {
                    case BLACK:
                        indexSetting.index_name_background = white;
                        indexSetting.index_name_color = Color.parseColor("#585d66");
                        indexSetting.reset_btn_background = Color.parseColor("#AAAAAA");
                        indexSetting.reset_btn_color = white;
                        indexSetting.background = Color.parseColor("#F5F5F5");
                        indexSetting.setting_name_color = Color.parseColor("#C9C9C9");
                        indexSetting.setting_value_color = Color.parseColor("#666666");
                        indexSetting.cancel_btn_background = Color.parseColor("#AAAAAA");
                        indexSetting.cancel_btn_color = white;
                        indexSetting.confirm_btn_background = Color.parseColor("#AAAAAA");
                        indexSetting.confirm_btn_color = Color.parseColor("#2987EE");
                        indexSetting.seek_bar_line_color = white;
                        break;
                    case WHITE:
                        indexSetting.index_name_background = white;
                        indexSetting.index_name_color = dark;
                        indexSetting.reset_btn_background = white;
                        indexSetting.reset_btn_color = dark;
                        indexSetting.background = white;
                        indexSetting.setting_name_color = dark;
                        indexSetting.setting_value_color = dark;
                        indexSetting.cancel_btn_background = white;
                        indexSetting.cancel_btn_color = dark;
                        indexSetting.confirm_btn_background = white;
                        indexSetting.confirm_btn_color = brand;
                        indexSetting.seek_bar_line_color = white;
                        break;
                }
                return indexSetting;
            }
        }
    }

    /**
     * A second set of axis, grid, no-data and highlight colors, kept apart from Kline so that
     * changing one group does not affect the other; both text sizes stay at 10.
     */
    public static class ChartConfig {
        public int axis_label_color;
        public int bottom_axis_label_color;
        public int bottom_axis_line_color;
        public int background;
        public int axis_label_color_up;
        public int axis_label_color_below;
        public int axis_label_text_size = 10;
        public int bottom_axis_text_size = 10;
        public int border_color;
        //网格线
        public int grid_color;
        //无数据时 文字颜色
        public int nodata_text_color;

        public int high_light_color;
        public int high_light_text;
        public int high_light_bg;
        public int high_light_frame;


        static class Builder {
            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * The two branches assign the same values except for axis_label_color, so that is the
             * only field here whose value depends on the theme.
             */
            public ChartConfig build() {
                ChartConfig config = new ChartConfig();
                switch (theme) {
                    case BLACK:
                        config.bottom_axis_line_color = frame;
                        config.bottom_axis_label_color = normal;
                        config.axis_label_color = Color.parseColor("#A4B1C7");
                        config.axis_label_color_up = quote_red;
                        config.axis_label_color_below = quote_green;
                        config.grid_color = frame;
                        config.border_color = frame;
                        config.nodata_text_color = light;

                        config.high_light_color = quote_default;
                        config.high_light_text = white;
                        config.high_light_bg = quote_default;
                        config.high_light_frame = Color.parseColor("#e0e0e0");
                        break;
                    case WHITE:
                        config.bottom_axis_line_color = frame;
                        config.bottom_axis_label_color = normal;
                        config.axis_label_color = light;
                        config.axis_label_color_up = quote_red;
                        config.axis_label_color_below = quote_green;
                        config.grid_color = frame;
                        config.border_color = frame;
                        config.nodata_text_color = light;

                        config.high_light_color = quote_default;
                        config.high_light_text = white;
                        config.high_light_bg = quote_default;
                        config.high_light_frame = Color.parseColor("#e0e0e0");
                        break;
                }
                return config;
            }
        }
    }

    /**
     * Unlike the other groups, every field holds an Android resource id (R.drawable or R.color)
     * rather than an ARGB color, so consumers must resolve it through Resources before drawing.
     */
    public static class BdwSetting {
        public int tagPoint;
        public int colorS;
        public int colorB;
        public int colorTag;
        public int tagSPoint;
        public int tagBPoint;

        static class Builder {
            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * tagPoint and colorTag are set before the switch and do not depend on the theme; the
             * two branches then assign identical ids.
             */
            public BdwSetting build() {
                BdwSetting bdwSetting = new BdwSetting();
                bdwSetting.tagPoint = R.drawable.ic_bdw_tag;
                bdwSetting.colorTag = R.color.line_bdw_tag;
                switch (theme) {
                    case BLACK:
                        bdwSetting.colorS = R.color.line_bdw_s;
                        bdwSetting.colorB = R.color.line_bdw_b;
                        bdwSetting.tagBPoint = R.drawable.ic_bdw_b;
                        bdwSetting.tagSPoint = R.drawable.ic_bdw_s;
                        break;
                    case WHITE:
                        bdwSetting.colorS = R.color.line_bdw_s;
                        bdwSetting.colorB = R.color.line_bdw_b;
                        bdwSetting.tagBPoint = R.drawable.ic_bdw_b;
                        bdwSetting.tagSPoint = R.drawable.ic_bdw_s;
                        break;
                }
                return bdwSetting;
            }
        }
    }

    /**
     * The color fields hold literal ARGB ints, while the two tag fields hold drawable resource
     * ids.
     */
    public static class DkqsSetting {

        public int shapeColorK;
        public int shapeColorD;
        public int colorK;
        public int colorD;
        public int tagKPoint;
        public int tagDPoint;

        static class Builder {
            private final Theme theme;

            Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Each shape color reuses its line color's RGB with alpha 0x33 instead of 0xFF; 0x33
             * is 51 of 255, about 20% opacity, so 0X332184FF is a faint 0XFF2184FF. The K values
             * are set before the switch, and both branches give D the same values.
             */
            public DkqsSetting build() {
                DkqsSetting DkqsSetting = new DkqsSetting();
                DkqsSetting.shapeColorK = 0X332184FF;
                DkqsSetting.colorK = 0XFF2184FF;
                DkqsSetting.tagKPoint = R.drawable.ic_dkqs_k;
                switch (theme) {
                    case BLACK:
                        DkqsSetting.shapeColorD = 0X33F0082C;
                        DkqsSetting.colorD = 0XFFF0082C;
                        DkqsSetting.tagDPoint = R.drawable.ic_dkqs_d;
                        break;
                    case WHITE:
                        DkqsSetting.shapeColorD = 0X33F0082C;
                        DkqsSetting.colorD = 0XFFF0082C;
                        DkqsSetting.tagDPoint = R.drawable.ic_dkqs_d;
                        break;
                }
                return DkqsSetting;
            }
        }
    }

    /**
     * Every builder switches over these constants; a constant without a matching case would leave
     * that builder's fields at 0 and DataHelper.isBlackTheme unchanged.
     */
    public enum Theme {
        BLACK,
        WHITE,
    }

    public static class Builder {
        private final Theme theme;

        /**
         * The constructor, not build(), writes DataHelper.isBlackTheme, so creating a Builder
         * changes that global flag even if build() is never called.
         */
        public Builder(Theme theme) {
            this.theme = theme;
            switch (theme) {
                case BLACK:
                    DataHelper.isBlackTheme = true;
                    break;
                case WHITE:
                    DataHelper.isBlackTheme = false;
                    break;
            }
        }

        /**
         * The nested builders are independent and all receive the same theme, so their order here
         * does not affect the result; every group field is filled before the instance is returned.
         */
        public ThemeConfig build() {
            ThemeConfig themeConfig = new ThemeConfig();
            themeConfig.kline = new Kline.Builder(theme).build();
            themeConfig.lineType = new LineType.Builder(theme).build();
            themeConfig.indexType = new IndexType.Builder(theme).build();
            themeConfig.indexSetting = new IndexSetting.Builder(theme).build();
            themeConfig.bdwSetting = new BdwSetting.Builder(theme).build();
            themeConfig.dkqsSetting = new DkqsSetting.Builder(theme).build();
            themeConfig.chartConfig = new ChartConfig.Builder(theme).build();

            return themeConfig;
        }
    }
}
