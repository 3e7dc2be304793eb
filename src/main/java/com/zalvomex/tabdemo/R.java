package com.zalvomex.tabdemo;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class array {
		public static final int news_viewpage_arrays = 0x7f0b0004;
	}
	public static final class attr {
		/** 是否允许fill assignParent
        <p>Must be a boolean value, either "true" or "false".
*/
		public static final int allowWidthFull = 0x7f0100b3;
		/** Sets the circle's border color.
        <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
            "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
            "<code>#<i>aarrggbb</i></code>".
*/
		public static final int border_color = 0x7f010097;
		/** CircleImageView specific 
         Sets the border width. 
         <p>Must be a dimension value, which
           is a floating point number appended with a units abbreviation.
           Examples: 14.5sp, 5px, 17in
*/
		public static final int border_width = 0x7f010096;
		/** 是否禁用滑动
        <p>Must be a boolean value, either "true" or "false".
*/
		public static final int disableViewPager = 0x7f0100b4;
		/** 滑动快
        <p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
            "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
          <p>May be a reference to another resource, in the form
            "<code>@[<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
            attribute in the form
            "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
          <p>May be a generic color type, including color or string, for complex color spaces
*/
		public static final int slidingBlock = 0x7f0100b2;
	}
	public static final class color {
		public static final int black = 0x7f0c000d;
		public static final int blue = 0x7f0c000e;
		public static final int drawer_menu_text = 0x7f0c00a1;
		public static final int gold = 0x7f0c002d;
		public static final int gray = 0x7f0c002e;
		public static final int grayslate = 0x7f0c0030;
		public static final int graywhite = 0x7f0c0031;
		public static final int green = 0x7f0c0032;
		public static final int gusture_error = 0x7f0c0033;
		public static final int gusture_normal = 0x7f0c0034;
		public static final int lemonyellow = 0x7f0c0042;
		public static final int lightblue = 0x7f0c0043;
		public static final int orange = 0x7f0c0057;
		public static final int pink = 0x7f0c0058;
		public static final int primarybar_txt = 0x7f0c00a3;
		public static final int purple = 0x7f0c0061;
		public static final int red = 0x7f0c0062;
		public static final int viewpage_selector_slide_title = 0x7f0c00a6;
		public static final int white = 0x7f0c0094;
		public static final int white40 = 0x7f0c0095;
		public static final int yellow = 0x7f0c0096;
	}
	public static final class dimen {
		public static final int space_1 = 0x7f060085;
		public static final int space_10 = 0x7f060086;
		public static final int space_11 = 0x7f060087;
		public static final int space_12 = 0x7f060088;
		public static final int space_13 = 0x7f060089;
		public static final int space_14 = 0x7f06008a;
		public static final int space_15 = 0x7f06008b;
		public static final int space_16 = 0x7f06008c;
		public static final int space_17 = 0x7f06008d;
		public static final int space_18 = 0x7f06008e;
		public static final int space_19 = 0x7f06008f;
		public static final int space_2 = 0x7f060090;
		public static final int space_20 = 0x7f060091;
		public static final int space_21 = 0x7f060092;
		public static final int space_22 = 0x7f060093;
		public static final int space_23 = 0x7f060094;
		public static final int space_24 = 0x7f060095;
		public static final int space_25 = 0x7f060096;
		public static final int space_26 = 0x7f060097;
		public static final int space_27 = 0x7f060098;
		public static final int space_28 = 0x7f060099;
		public static final int space_29 = 0x7f06009a;
		public static final int space_3 = 0x7f06009b;
		public static final int space_30 = 0x7f06009c;
		public static final int space_35 = 0x7f06009d;
		public static final int space_4 = 0x7f06009e;
		public static final int space_5 = 0x7f06009f;
		public static final int space_6 = 0x7f0600a0;
		public static final int space_7 = 0x7f0600a1;
		public static final int space_8 = 0x7f0600a2;
		public static final int space_9 = 0x7f0600a3;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f0200c7;
		public static final int image_sliding_block = 0x7f0200cb;
		public static final int sliding_tab_strip_background = 0x7f0200eb;
	}
	public static final class id {
		public static final int pager = 0x7f0d0079;
		public static final int pager_tabstrip = 0x7f0d0078;
		public static final int tab_mes = 0x7f0d007b;
		public static final int tab_title = 0x7f0d007a;
		public static final int tv_content = 0x7f0d0322;
	}
	public static final class layout {
		public static final int base_viewpage_fragment = 0x7f04001f;
		public static final int base_viewpage_fragment_tab_item = 0x7f040020;
		public static final int fragment_default = 0x7f040088;
		public static final int tab_indicator = 0x7f0400ce;
	}
	public static final class string {
		public static final int app_name = 0x7f070047;
		public static final int hello_world = 0x7f070090;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f09000b;
		/** Application theme. */
		public static final int AppTheme = 0x7f09008c;
		public static final int ContentOverlay = 0x7f0900bd;
		public static final int match_parent = 0x7f090154;
		public static final int viewpage_slidingTabTitle = 0x7f090164;
	}
	public static final class styleable {
		/** Attributes that can be used with a CircleImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleImageView_border_color border_color}</code></td><td>Sets the circle's border color.</td></tr>
           <tr><td><code>{@link #CircleImageView_border_width border_width}</code></td><td>CircleImageView specific </td></tr>
           </table>
           @see #CircleImageView_border_color
           @see #CircleImageView_border_width
         */
		public static final int[] CircleImageView = {
			0x7f010096, 0x7f010097
		};
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		/** Attributes that can be used with a PagerSlidingTabStrip.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_allowWidthFull allowWidthFull}</code></td><td>是否允许fill assignParent</td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_disableViewPager disableViewPager}</code></td><td>是否禁用滑动</td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_slidingBlock slidingBlock}</code></td><td>滑动快</td></tr>
           </table>
           @see #PagerSlidingTabStrip_allowWidthFull
           @see #PagerSlidingTabStrip_disableViewPager
           @see #PagerSlidingTabStrip_slidingBlock
         */
		public static final int[] PagerSlidingTabStrip = {
			0x7f0100b2, 0x7f0100b3, 0x7f0100b4
		};
		/**
          <p>This symbol is the offset where the {@link R.attr#allowWidthFull}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
		public static final int PagerSlidingTabStrip_allowWidthFull = 1;
		/**
          <p>This symbol is the offset where the {@link R.attr#disableViewPager}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
		public static final int PagerSlidingTabStrip_disableViewPager = 2;
		/**
          <p>This symbol is the offset where the {@link R.attr#slidingBlock}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
		public static final int PagerSlidingTabStrip_slidingBlock = 0;
	}
}
