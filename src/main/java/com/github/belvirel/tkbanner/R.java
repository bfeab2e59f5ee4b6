package com.github.belvirel.tkbanner;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int IndicatorColor = 2130968576;
        public static int IndicatorHeight = 2130968577;
        public static int IndicatorMargin = 2130968578;
        public static int IndicatorSelectedColor = 2130968579;
        public static int IndicatorSelectedWidth = 2130968580;
        public static int IndicatorShowAnimation = 2130968581;
        public static int IndicatorWidth = 2130968582;
        public static int LineIndicator_Color = 2130968583;
        public static int LineIndicator_Height = 2130968584;
        public static int LineIndicator_SelectedColor = 2130968585;
        public static int LineIndicator_Width = 2130968586;
        public static int banner_autoPlayAble = 2130968681;
        public static int banner_autoPlayInterval = 2130968682;
        public static int banner_indicatorGravity = 2130968683;
        public static int banner_isNumberIndicator = 2130968684;
        public static int banner_numberIndicatorBackground = 2130968685;
        public static int banner_numberIndicatorTextColor = 2130968686;
        public static int banner_numberIndicatorTextSize = 2130968687;
        public static int banner_pointContainerLeftRightPadding = 2130968688;
        public static int banner_pointContainerTopBottomPadding = 2130968689;
        public static int banner_pointDrawable = 2130968690;
        public static int banner_pointLeftRightMargin = 2130968691;
        public static int banner_pointTopBottomMargin = 2130968692;
        public static int banner_showIndicator = 2130968693;
        public static int ci_IndicatorColor = 2130969057;
        public static int ci_IndicatorHeight = 2130969058;
        public static int ci_IndicatorMargin = 2130969059;
        public static int ci_IndicatorSelectedColor = 2130969060;
        public static int ci_IndicatorShowAnimation = 2130969061;
        public static int ci_IndicatorWidth = 2130969062;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int tk_banner_dot = 2131231224;
        public static int tk_banner_gray_dot = 2131231225;
        public static int tk_banner_white_dot = 2131231226;
    }

    public static final class id {
        private id() {
        }

        public static int banner_imageId = 2131361944;
        public static int banner_indicatorId = 2131361945;
        public static int banner_item = 2131361946;
        public static int banner_item_image = 2131361947;
        public static int banner_item_text = 2131361948;
    }

    public static final class layout {
        private layout() {
        }

        public static int tk_banner_item = 2131558711;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] CircleIndicator = {2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062};
        public static int CircleIndicator_ci_IndicatorColor = 0;
        public static int CircleIndicator_ci_IndicatorHeight = 1;
        public static int CircleIndicator_ci_IndicatorMargin = 2;
        public static int CircleIndicator_ci_IndicatorSelectedColor = 3;
        public static int CircleIndicator_ci_IndicatorShowAnimation = 4;
        public static int CircleIndicator_ci_IndicatorWidth = 5;
        public static int[] CuteIndicator = {2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582};
        public static int CuteIndicator_IndicatorColor = 0;
        public static int CuteIndicator_IndicatorHeight = 1;
        public static int CuteIndicator_IndicatorMargin = 2;
        public static int CuteIndicator_IndicatorSelectedColor = 3;
        public static int CuteIndicator_IndicatorSelectedWidth = 4;
        public static int CuteIndicator_IndicatorShowAnimation = 5;
        public static int CuteIndicator_IndicatorWidth = 6;
        public static int[] LineIndicator = {2130968583, 2130968584, 2130968585, 2130968586};
        public static int LineIndicator_LineIndicator_Color = 0;
        public static int LineIndicator_LineIndicator_Height = 1;
        public static int LineIndicator_LineIndicator_SelectedColor = 2;
        public static int LineIndicator_LineIndicator_Width = 3;
        public static int[] TKBanner = {2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693};
        public static int TKBanner_banner_autoPlayAble = 0;
        public static int TKBanner_banner_autoPlayInterval = 1;
        public static int TKBanner_banner_indicatorGravity = 2;
        public static int TKBanner_banner_isNumberIndicator = 3;
        public static int TKBanner_banner_numberIndicatorBackground = 4;
        public static int TKBanner_banner_numberIndicatorTextColor = 5;
        public static int TKBanner_banner_numberIndicatorTextSize = 6;
        public static int TKBanner_banner_pointContainerLeftRightPadding = 7;
        public static int TKBanner_banner_pointContainerTopBottomPadding = 8;
        public static int TKBanner_banner_pointDrawable = 9;
        public static int TKBanner_banner_pointLeftRightMargin = 10;
        public static int TKBanner_banner_pointTopBottomMargin = 11;
        public static int TKBanner_banner_showIndicator = 12;
    }
}
