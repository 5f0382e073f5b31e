/*
 * Lets the user pick a themed card: a horizontal title list offers seven categories, and a banner
 * pages through the chosen category's themes while the title, tips and full-screen background
 * follow the page shown. Two shared fields tie this together: category picks which themes
 * loadThemes builds, and bannerPosition, kept in step by the page listener, picks which dot is lit
 * and which theme is saved. initTitleList runs before any UpdateTheme message is handled, since
 * the handler reads the adapter's selection; confirming stores the shown texts and background in
 * preferences, posts UpdateNameAndTips and reports the category.
 */
package com.z3z.srthl.asw;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.ms.banner.Banner;
import com.z3z.srthl.asw.adapter.ThemeTitleAdapter;
import com.z3z.srthl.asw.bean.ThemeBean;

import com.blankj.utilcode.util.SizeUtils;
import com.z3z.srthl.asw.adapter.ThemeBannerHolderCreator;
import com.z3z.srthl.asw.util.MessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择主题
 */
public class ChooseThemeActivity extends BaseActivity {

	@BindView(R.id.rvTitle) public RecyclerView rvTitle;
	@BindView(R.id.bannerView) public Banner bannerView;
	@BindView(R.id.lnPoint) public LinearLayout lnPoint;
	@BindView(R.id.tvTitle) public TextView tvTitle;
	@BindView(R.id.tvTips) public TextView tvTips;
	@BindView(R.id.rlMain) public RelativeLayout rlMain;

	/**
	 * 分类标题列表
	 */
	public List<String> titles = new ArrayList<>();
	/**
	 * Created once in initTitleList; its selected position becomes category when an UpdateTheme
	 * message arrives.
	 */
	public ThemeTitleAdapter titleAdapter;
	public List<ThemeBean> themes = new ArrayList<>();
	/**
	 * Index 0 to 6 into the title list and into the switches of loadThemes and reportCategory; any
	 * other value leaves themes empty, while initBanner needs at least one theme.
	 */
	public int category = 0;
	/**
	 * Page of the banner now shown, also read by the confirm button to choose which theme's
	 * background to save.
	 */
	public int bannerPosition = 0;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_choose_theme;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setSwipeBackEnable(false);
		initTitleList();
		initBanner();
		// Switching category rebuilds the banner, dots and texts from page 0; other message types
		// are ignored here.
		setMessageEventListener(event -> {
			if (event.getMessage() == MessageEvent.UpdateTheme) {
				if (titleAdapter != null) {
					category = titleAdapter.getSelectedPosition();
				}
				initBanner();
			}
		});
		initClickListeners();
	}

	public final void initClickListeners() {
		setClickListener(new int[]{R.id.ivClose, R.id.tvUseImmediately}, view -> {
			// Taps for which isFastClick reports true are dropped, so a rapid double tap doesn't
			// repeat the saves and finish.
			if (BaseActivity.isFastClick()) return;
			switch (view.getId()) {
				case R.id.ivClose:
					finish();
					break;
				case R.id.tvUseImmediately:
					// Name and tips are read back from the text views, which onPageSelected keeps
					// equal to the theme on screen; the theme itself is saved as its drawable
					// resource id.
					PreferenceUtil.put("message_name", tvTitle.getText().toString());
					PreferenceUtil.put("message_tips", tvTips.getText().toString());
					PreferenceUtil.put("theme", themes.get(bannerPosition).getSrc());
					postEvent(MessageEvent.UpdateNameAndTips);
					reportCategory();
					finish();
					break;
			}
		});
	}

	public final void initBanner() {
		// Reset before loadThemes, because initIndicators lights the dot at bannerPosition, so the
		// lit dot and the first page match.
		bannerPosition = 0;
		themes = new ArrayList<>();
		loadThemes();
		ThemeBannerHolderCreator creator = new ThemeBannerHolderCreator();
		bannerView.a(themes, creator);
		bannerView.c(themes.size());
		bannerView.a(0);
		bannerView.a(f.o.a.e.a.class);
		bannerView.b(bannerPosition);
		bannerView.g();
		// The page listener is attached only after this, so the first theme's texts and background
		// are applied here by hand.
		tvTitle.setText(themes.get(0).getName());
		tvTips.setText(themes.get(0).getTips());
		rlMain.setBackgroundResource(themes.get(0).getSrc());
		bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageSelected(int position) {
				// Moves the lit dot: going from page 1 to page 2 disables child 1 and enables
				// child 2, then the texts and background follow the new theme.
				lnPoint.getChildAt(bannerPosition).setEnabled(false);
				lnPoint.getChildAt(position).setEnabled(true);
				bannerPosition = position;
				tvTitle.setText(themes.get(position).getName());
				tvTips.setText(themes.get(position).getTips());
				rlMain.setBackgroundResource(themes.get(position).getSrc());
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	/**
	 * Builds four ThemeBean entries for the current category, each with a drawable resource and
	 * three strings, then rebuilds the dots to match; category 2, for example, gives the four 生日
	 * themes and four dots.
	 */
	public final void loadThemes() {
		themes = new ArrayList<>();
		
		switch (category) {
			case 0:
				themes.add(new ThemeBean(R.mipmap.icon_0_1, "节日", "元旦", "新年快乐呀，万事胜意~"));
				themes.add(new ThemeBean(R.mipmap.icon_0_2, "节日", "端午节", "端午安康"));
				themes.add(new ThemeBean(R.mipmap.icon_0_3, "节日", "中秋节", "花好月圆~"));
				themes.add(new ThemeBean(R.mipmap.icon_0_4, "节日", "国庆节", "祖国母亲生日快乐呀"));
				break;
			case 1:
				themes.add(new ThemeBean(R.mipmap.icon_1_1, "学业", "期末考核结束", "终于可以暂时放松一下啦"));
				themes.add(new ThemeBean(R.mipmap.icon_1_2, "学业", "教资考试通过了", "努力没有白费，继续加油"));
				themes.add(new ThemeBean(R.mipmap.icon_1_3, "学业", "今年学年奖学金", "努力的人正在更努力，不要懈怠呀"));
				themes.add(new ThemeBean(R.mipmap.icon_1_4, "学业", "开始准备等级考试", "自律生活准备随时开启呀"));
				break;
			case 2:
				themes.add(new ThemeBean(R.mipmap.icon_3_1, "生日", "我的生日", "愿心想事成，所有愿望都能实现呀"));
				themes.add(new ThemeBean(R.mipmap.icon_3_2, "生日", "爸爸生日", "记得回家陪爸爸过生日呀"));
				themes.add(new ThemeBean(R.mipmap.icon_3_3, "生日", "妈妈生日", "陪妈妈去逛街买礼物呀"));
				themes.add(new ThemeBean(R.mipmap.icon_3_4, "生日", "男朋友生日", "悄悄准备了惊喜"));
				break;
			case 3:
				themes.add(new ThemeBean(R.mipmap.icon_4_1, "生活", "入手心仪的TF80", "幸福指数上升"));
				themes.add(new ThemeBean(R.mipmap.icon_4_2, "生活", "见了多年没见的朋友", "且行且珍惜呀"));
				themes.add(new ThemeBean(R.mipmap.icon_4_3, "生活", "去看了花海", "浪漫的花海"));
				themes.add(new ThemeBean(R.mipmap.icon_4_4, "生活", "尝试了DIY手工", "体验感非常棒"));
				break;
			case 4:
				themes.add(new ThemeBean(R.mipmap.icon_5_1, "运动", "开始keep运动", "今年运动开始了"));
				themes.add(new ThemeBean(R.mipmap.icon_5_2, "运动", "健身房打卡一个月", "坚持就是胜利呀"));
				themes.add(new ThemeBean(R.mipmap.icon_5_3, "运动", "尝试了卡丁车", "热爱，期待下次"));
				themes.add(new ThemeBean(R.mipmap.icon_5_4, "运动", "学了爵士舞", "兴趣是最好的老师"));
				break;
			case 5:
				themes.add(new ThemeBean(R.mipmap.icon_6_1, "爱情", "收到TA的今年第一份惊喜", "永远浪漫"));
				themes.add(new ThemeBean(R.mipmap.icon_6_2, "爱情", "有了情侣装", "开开心心"));
				themes.add(new ThemeBean(R.mipmap.icon_6_3, "爱情", "见了TA的好朋友们", "慢慢融入彼此的朋友圈呀"));
				themes.add(new ThemeBean(R.mipmap.icon_6_4, "爱情", "一起看日出呀", "岁月静好"));
				break;
			case 6:
				themes.add(new ThemeBean(R.mipmap.icon_7_1, "工作", "本月工作任务提前完成啦", "累并快乐着"));
				themes.add(new ThemeBean(R.mipmap.icon_7_2, "工作", "培训学习新技能", "学无止境"));
				themes.add(new ThemeBean(R.mipmap.icon_7_3, "工作", "新项目完成的还有待提高", "继续努力，遇见更好的自己"));
				themes.add(new ThemeBean(R.mipmap.icon_7_4, "工作", "调薪了呀", "离财富自由更近一小步"));
				break;
		}
		
		initIndicators();
	}
	
	/**
	 * 按主题数量生成指示点
	 */
	public final void initIndicators() {
		if (lnPoint != null) {
			lnPoint.removeAllViews();
		}
		if (themes == null || themes.size() == 0) return;
		
		for (int i = 0; i < themes.size(); i++) {
			ImageView ivPoint = new ImageView(this);
			ivPoint.setBackgroundResource(R.drawable.point_selector);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The first dot starts lit and flush left; every later one starts off with a 10 dp
			// left margin, so four themes give four dots spaced 10 dp apart.
			if (i == 0) {
				ivPoint.setEnabled(true);
			} else {
				ivPoint.setEnabled(false);
				params.leftMargin = SizeUtils.dp2px(10.0f);
			}
			ivPoint.setLayoutParams(params);
			lnPoint.addView(ivPoint);
		}
		// Turns dot 0 off and lights the dot at bannerPosition, so exactly one is lit even when
		// bannerPosition is not 0.
		lnPoint.getChildAt(0).setEnabled(false);
		lnPoint.getChildAt(bannerPosition).setEnabled(true);
	}

	/**
	 * This order must match the category numbers in loadThemes and reportCategory, since the
	 * adapter's selected position is used as the category.
	 */
	public final void initTitleList() {
		titles.add("节日");
		titles.add("学业");
		titles.add("生日");
		titles.add("生活");
		titles.add("运动");
		titles.add("爱情");
		titles.add("工作");
		titleAdapter = new ThemeTitleAdapter(this, titles);
		rvTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		rvTitle.setAdapter(titleAdapter);
	}
	
	/**
	 * Sends one event code per category, so category 3 sends "204"; an out-of-range category sends
	 * nothing.
	 */
	public final void reportCategory() {
		switch (category) {
			case 0: reportEvent("201"); break;
			case 1: reportEvent("202"); break;
			case 2: reportEvent("203"); break;
			case 3: reportEvent("204"); break;
			case 4: reportEvent("205"); break;
			case 5: reportEvent("206"); break;
			case 6: reportEvent("207"); break;
		}
	}

}
