/*
 * Maps small integer codes to drawable resource ids through fixed switch tables, and returns 0 for
 * any code without an entry instead of throwing. A category code from 0 to 4 picks an icon family,
 * and categoryIcon passes its index unchanged to that family's lookup, whose valid range is
 * specific to the family. Selected and normal pairs come from the separate *State methods, which
 * cover categories 0 to 5, home app ids 1 to 10 and pages 1 to 5. Every method is static and keeps
 * no state, so the calls can be made in any order and from any thread.
 */
package bellevo.griever.app.itouch.bitmap;

import bellevo.griever.app.itouch.R;

public class IconResources {
	/**
	 * Only category codes 0 to 4 have a gray variant; category 5, which categoryIconState does
	 * handle, returns 0 here.
	 */
	public static int grayIcon(int category) {
		switch (category) {
		case 0:
			return R.drawable.home_app_gray;
		case 1:
			return R.drawable.scenario_gray;
		case 2:
			return R.drawable.light_gray;
		case 3:
			return R.drawable.curtain_gray;
		case 4:
			return R.drawable.power_gray;
		}
		// Reached for negative codes and for codes of 5 and above.
		return 0;
	}

	// Picks the icon set of the category, then the icon within that set.
	public static int categoryIcon(int category, int index) {
		// The index goes on unchanged, so its valid range depends on the family; for example,
		// categoryIcon(3, 12) gives cicon_012 through curtainIcon, but categoryIcon(3, 13) gives 0
		// because curtain icons stop at 12. Every family starts at 1, so an index of 0 always
		// gives 0.
		switch (category) {
		case 0:
			return homeAppIcon(index);
		case 1:
			return scenarioIcon(index);
		case 2:
			return lightIcon(index);
		case 3:
			return curtainIcon(index);
		case 4:
			return powerIcon(index);
		}
		// Category 5 has selected and normal icons in categoryIconState but no per-index family
		// here, so it lands on this 0 as well.
		return 0;
	}

	/**
	 * Uses the same category numbering as grayIcon and categoryIcon, plus code 5. Each case
	 * returns its selected or normal drawable according to the flag, and codes outside 0 to 5
	 * return 0 in both states.
	 */
	public static int categoryIconState(int category, boolean selected) {
		switch (category) {
		case 0:
			if (selected)
				return R.drawable.home_app_selected;
			else
				return R.drawable.home_app_normal;
		case 1:
			if (selected)
				return R.drawable.scenario_selected;
			else
				return R.drawable.scenario_normal;
		case 2:
			if (selected)
				return R.drawable.light_selected;
			else
				return R.drawable.light_normal;
		case 3:
			if (selected)
				return R.drawable.curtain_selected;
			else
				return R.drawable.curtain_normal;
		case 4:
			if (selected)
				return R.drawable.power_selected;
			else
				return R.drawable.power_normal;
		case 5:
			if (selected)
				return R.drawable.place_selected;
			else
				return R.drawable.place_normal;
		}
		return 0;
	}

	/**
	 * Covers the contiguous ids 1 to 57 and then jumps to 901 and 902. Any id in between returns
	 * 0; for example, 58 and 900 both give 0, while 901 gives icon_901.
	 */
	public static int homeAppIcon(int id) {
		switch (id) {
		case 1:
			return R.drawable.icon_001;
		case 2:
			return R.drawable.icon_002;
		case 3:
			return R.drawable.icon_003;
		case 4:
			return R.drawable.icon_004;
		case 5:
			return R.drawable.icon_005;
		case 6:
			return R.drawable.icon_006;
		case 7:
			return R.drawable.icon_007;
		case 8:
			return R.drawable.icon_008;
		case 9:
			return R.drawable.icon_009;
		case 10:
			return R.drawable.icon_010;
		case 11:
			return R.drawable.icon_011;
		case 12:
			return R.drawable.icon_012;
		case 13:
			return R.drawable.icon_013;
		case 14:
			return R.drawable.icon_014;
		case 15:
			return R.drawable.icon_015;
		case 16:
			return R.drawable.icon_016;
		case 17:
			return R.drawable.icon_017;
		case 18:
			return R.drawable.icon_018;
		case 19:
			return R.drawable.icon_019;
		case 20:
			return R.drawable.icon_020;
		case 21:
			return R.drawable.icon_021;
		case 22:
			return R.drawable.icon_022;
		case 23:
			return R.drawable.icon_023;
		case 24:
			return R.drawable.icon_024;
		case 25:
			return R.drawable.icon_025;
		case 26:
			return R.drawable.icon_026;
		case 27:
			return R.drawable.icon_027;
		case 28:
			return R.drawable.icon_028;
		case 29:
			return R.drawable.icon_029;
		case 30:
			return R.drawable.icon_030;
		case 31:
			return R.drawable.icon_031;
		case 32:
			return R.drawable.icon_032;
		case 33:
			return R.drawable.icon_033;
		case 34:
			return R.drawable.icon_034;
		case 35:
			return R.drawable.icon_035;
		case 36:
			return R.drawable.icon_036;
		case 37:
			return R.drawable.icon_037;
		case 38:
			return R.drawable.icon_038;
		case 39:
			return R.drawable.icon_039;
		case 40:
			return R.drawable.icon_040;
		case 41:
			return R.drawable.icon_041;
		case 42:
			return R.drawable.icon_042;
		case 43:
			return R.drawable.icon_043;
		case 44:
			return R.drawable.icon_044;
		case 45:
			return R.drawable.icon_045;
		case 46:
			return R.drawable.icon_046;
		case 47:
			return R.drawable.icon_047;
		case 48:
			return R.drawable.icon_048;
		case 49:
			return R.drawable.icon_049;
		case 50:
			return R.drawable.icon_050;
		case 51:
			return R.drawable.icon_051;
		case 52:
			return R.drawable.icon_052;
		case 53:
			return R.drawable.icon_053;
		case 54:
			return R.drawable.icon_054;
		case 55:
			return R.drawable.icon_055;
		case 56:
			return R.drawable.icon_056;
		case 57:
			return R.drawable.icon_057;
		// The two high ids are matched on their exact values and are not offsets from 57, so
		// adding icons 58 and up needs new cases, not a change to these two.
		case 901:
			return R.drawable.icon_901;
		case 902:
			return R.drawable.icon_902;

		default:
			return 0;
		}
	}

	/**
	 * Both states exist only for ids 1 to 10, fewer than homeAppIcon covers. Ids 11 and up give 0
	 * whether selected or not.
	 */
	public static int homeAppIconState(int id, boolean selected) {
		// Reaches the same two-state pattern as categoryIconState, with a separate pair of
		// drawables for each id; id 3 with selected false gives ha_003_normal.
		switch (id) {
		case 1:
			if (selected)
				return R.drawable.ha_001_selected;
			else
				return R.drawable.ha_001_normal;
		case 2:
			if (selected)
				return R.drawable.ha_002_selected;
			else
				return R.drawable.ha_002_normal;
		case 3:
			if (selected)
				return R.drawable.ha_003_selected;
			else
				return R.drawable.ha_003_normal;
		case 4:
			if (selected)
				return R.drawable.ha_004_selected;
			else
				return R.drawable.ha_004_normal;

		case 5:
			if (selected)
				return R.drawable.ha_005_selected;
			else
				return R.drawable.ha_005_normal;
		case 6:
			if (selected)
				return R.drawable.ha_006_selected;
			else
				return R.drawable.ha_006_normal;
		case 7:
			if (selected)
				return R.drawable.ha_007_selected;
			else
				return R.drawable.ha_007_normal;
		case 8:
			if (selected)
				return R.drawable.ha_008_selected;
			else
				return R.drawable.ha_008_normal;
		case 9:
			if (selected)
				return R.drawable.ha_009_selected;
			else
				return R.drawable.ha_009_normal;
		case 10:
			if (selected)
				return R.drawable.ha_010_selected;
			else
				return R.drawable.ha_010_normal;
		default:
			return 0;
		}
	}

	/**
	 * Maps 1 to 24 onto the two-digit num_ drawables, so 7 gives num_07 and 24 gives num_24. Both
	 * 0 and 25 give 0.
	 */
	public static int numberIcon(int id) {
		switch (id) {
		case 1:
			return R.drawable.num_01;
		case 2:
			return R.drawable.num_02;
		case 3:
			return R.drawable.num_03;
		case 4:
			return R.drawable.num_04;
		case 5:
			return R.drawable.num_05;
		case 6:
			return R.drawable.num_06;
		case 7:
			return R.drawable.num_07;
		case 8:
			return R.drawable.num_08;
		case 9:
			return R.drawable.num_09;
		case 10:
			return R.drawable.num_10;
		case 11:
			return R.drawable.num_11;
		case 12:
			return R.drawable.num_12;
		case 13:
			return R.drawable.num_13;
		case 14:
			return R.drawable.num_14;
		case 15:
			return R.drawable.num_15;
		case 16:
			return R.drawable.num_16;
		case 17:
			return R.drawable.num_17;
		case 18:
			return R.drawable.num_18;
		case 19:
			return R.drawable.num_19;
		case 20:
			return R.drawable.num_20;
		case 21:
			return R.drawable.num_21;
		case 22:
			return R.drawable.num_22;
		case 23:
			return R.drawable.num_23;
		case 24:
			return R.drawable.num_24;
		}

		return 0;
	}

	/**
	 * Accepts page ids 1 to 5 only; page 6 returns 0 whether selected or not.
	 */
	public static int pageIconState(int id, boolean selected) {
		switch (id) {
		case 1:
			if (selected)
				return R.drawable.page1_selected;
			else
				return R.drawable.page1_normal;
		case 2:
			if (selected)
				return R.drawable.page2_selected;
			else
				return R.drawable.page2_normal;
		case 3:
			if (selected)
				return R.drawable.page3_selected;
			else
				return R.drawable.page3_normal;
		case 4:
			if (selected)
				return R.drawable.page4_selected;
			else
				return R.drawable.page4_normal;
		case 5:
			if (selected)
				return R.drawable.page5_selected;
			else
				return R.drawable.page5_normal;
		default:
			return 0;
		}
	}

	/**
	 * Scenario icons run from 1 to 50, so categoryIcon(1, 51) returns 0, even though the light
	 * family still has 51.
	 */
	public static int scenarioIcon(int id) {
		switch (id) {
		case 1:
			return R.drawable.sicon_001;
		case 2:
			return R.drawable.sicon_002;
		case 3:
			return R.drawable.sicon_003;
		case 4:
			return R.drawable.sicon_004;
		case 5:
			return R.drawable.sicon_005;
		case 6:
			return R.drawable.sicon_006;
		case 7:
			return R.drawable.sicon_007;
		case 8:
			return R.drawable.sicon_008;
		case 9:
			return R.drawable.sicon_009;
		case 10:
			return R.drawable.sicon_010;

		case 11:
			return R.drawable.sicon_011;
		case 12:
			return R.drawable.sicon_012;
		case 13:
			return R.drawable.sicon_013;
		case 14:
			return R.drawable.sicon_014;
		case 15:
			return R.drawable.sicon_015;
		case 16:
			return R.drawable.sicon_016;
		case 17:
			return R.drawable.sicon_017;
		case 18:
			return R.drawable.sicon_018;
		case 19:
			return R.drawable.sicon_019;
		case 20:
			return R.drawable.sicon_020;
		case 21:
			return R.drawable.sicon_021;
		case 22:
			return R.drawable.sicon_022;
		case 23:
			return R.drawable.sicon_023;
		case 24:
			return R.drawable.sicon_024;
		case 25:
			return R.drawable.sicon_025;
		case 26:
			return R.drawable.sicon_026;
		case 27:
			return R.drawable.sicon_027;
		case 28:
			return R.drawable.sicon_028;
		case 29:
			return R.drawable.sicon_029;
		case 30:
			return R.drawable.sicon_030;

		case 31:
			return R.drawable.sicon_031;
		case 32:
			return R.drawable.sicon_032;
		case 33:
			return R.drawable.sicon_033;
		case 34:
			return R.drawable.sicon_034;
		case 35:
			return R.drawable.sicon_035;
		case 36:
			return R.drawable.sicon_036;
		case 37:
			return R.drawable.sicon_037;
		case 38:
			return R.drawable.sicon_038;
		case 39:
			return R.drawable.sicon_039;
		case 40:
			return R.drawable.sicon_040;

		case 41:
			return R.drawable.sicon_041;
		case 42:
			return R.drawable.sicon_042;
		case 43:
			return R.drawable.sicon_043;
		case 44:
			return R.drawable.sicon_044;
		case 45:
			return R.drawable.sicon_045;
		case 46:
			return R.drawable.sicon_046;
		case 47:
			return R.drawable.sicon_047;
		case 48:
			return R.drawable.sicon_048;
		case 49:
			return R.drawable.sicon_049;
		case 50:
			return R.drawable.sicon_050;
		default:
			return 0;
		}
	}

	/**
	 * Covers the same page ids 1 to 5 as pageIconState, drawn from the s_ prefixed drawables, so
	 * both methods return 0 for the same ids, and a new page needs a case in each.
	 */
	public static int smallPageIconState(int id, boolean selected) {
		switch (id) {
		case 1:
			if (selected)
				return R.drawable.s_page1_selected;
			else
				return R.drawable.s_page1_normal;
		case 2:
			if (selected)
				return R.drawable.s_page2_selected;
			else
				return R.drawable.s_page2_normal;
		case 3:
			if (selected)
				return R.drawable.s_page3_selected;
			else
				return R.drawable.s_page3_normal;
		case 4:
			if (selected)
				return R.drawable.s_page4_selected;
			else
				return R.drawable.s_page4_normal;
		case 5:
			if (selected)
				return R.drawable.s_page5_selected;
			else
				return R.drawable.s_page5_normal;
		default:
			return 0;
		}
	}

	/**
	 * The largest family after home apps, running from 1 to 55; categoryIcon(2, 55) gives
	 * licon_055, while the same index under category 1 gives 0.
	 */
	public static int lightIcon(int id) {

		switch (id) {
		case 1:
			return R.drawable.licon_001;
		case 2:
			return R.drawable.licon_002;
		case 3:
			return R.drawable.licon_003;
		case 4:
			return R.drawable.licon_004;
		case 5:
			return R.drawable.licon_005;
		case 6:
			return R.drawable.licon_006;
		case 7:
			return R.drawable.licon_007;
		case 8:
			return R.drawable.licon_008;
		case 9:
			return R.drawable.licon_009;
		case 10:
			return R.drawable.licon_010;

		case 11:
			return R.drawable.licon_011;
		case 12:
			return R.drawable.licon_012;
		case 13:
			return R.drawable.licon_013;
		case 14:
			return R.drawable.licon_014;
		case 15:
			return R.drawable.licon_015;
		case 16:
			return R.drawable.licon_016;
		case 17:
			return R.drawable.licon_017;
		case 18:
			return R.drawable.licon_018;
		case 19:
			return R.drawable.licon_019;
		case 20:
			return R.drawable.licon_020;

		case 21:
			return R.drawable.licon_021;
		case 22:
			return R.drawable.licon_022;
		case 23:
			return R.drawable.licon_023;
		case 24:
			return R.drawable.licon_024;
		case 25:
			return R.drawable.licon_025;
		case 26:
			return R.drawable.licon_026;
		case 27:
			return R.drawable.licon_027;
		case 28:
			return R.drawable.licon_028;
		case 29:
			return R.drawable.licon_029;
		case 30:
			return R.drawable.licon_030;

		case 31:
			return R.drawable.licon_031;
		case 32:
			return R.drawable.licon_032;
		case 33:
			return R.drawable.licon_033;
		case 34:
			return R.drawable.licon_034;
		case 35:
			return R.drawable.licon_035;
		case 36:
			return R.drawable.licon_036;
		case 37:
			return R.drawable.licon_037;
		case 38:
			return R.drawable.licon_038;
		case 39:
			return R.drawable.licon_039;
		case 40:
			return R.drawable.licon_040;

		case 41:
			return R.drawable.licon_041;
		case 42:
			return R.drawable.licon_042;
		case 43:
			return R.drawable.licon_043;
		case 44:
			return R.drawable.licon_044;
		case 45:
			return R.drawable.licon_045;
		case 46:
			return R.drawable.licon_046;
		case 47:
			return R.drawable.licon_047;
		case 48:
			return R.drawable.licon_048;
		case 49:
			return R.drawable.licon_049;
		case 50:
			return R.drawable.licon_050;

		case 51:
			return R.drawable.licon_051;
		case 52:
			return R.drawable.licon_052;
		case 53:
			return R.drawable.licon_053;
		case 54:
			return R.drawable.licon_054;
		case 55:
			return R.drawable.licon_055;

		default:
			return 0;
		}

	}

	/**
	 * Curtain icons stop at 12, the smallest range of any category family.
	 */
	public static int curtainIcon(int id) {
		switch (id) {
		case 1:
			return R.drawable.cicon_001;
		case 2:
			return R.drawable.cicon_002;
		case 3:
			return R.drawable.cicon_003;
		case 4:
			return R.drawable.cicon_004;
		case 5:
			return R.drawable.cicon_005;
		case 6:
			return R.drawable.cicon_006;
		case 7:
			return R.drawable.cicon_007;
		case 8:
			return R.drawable.cicon_008;
		case 9:
			return R.drawable.cicon_009;
		case 10:
			return R.drawable.cicon_010;
		case 11:
			return R.drawable.cicon_011;
		case 12:
			return R.drawable.cicon_012;
		default:
			return 0;
		}
	}

	/**
	 * Power icons run from 1 to 16; for example, categoryIcon(4, 16) gives picon_016 and
	 * categoryIcon(4, 17) gives 0.
	 */
	public static int powerIcon(int id) {
		switch (id) {
		case 1:
			return R.drawable.picon_001;
		case 2:
			return R.drawable.picon_002;
		case 3:
			return R.drawable.picon_003;
		case 4:
			return R.drawable.picon_004;
		case 5:
			return R.drawable.picon_005;
		case 6:
			return R.drawable.picon_006;
		case 7:
			return R.drawable.picon_007;
		case 8:
			return R.drawable.picon_008;
		case 9:
			return R.drawable.picon_009;
		case 10:
			return R.drawable.picon_010;
		case 11:
			return R.drawable.picon_011;
		case 12:
			return R.drawable.picon_012;
		case 13:
			return R.drawable.picon_013;
		case 14:
			return R.drawable.picon_014;
		case 15:
			return R.drawable.picon_015;
		case 16:
			return R.drawable.picon_016;
		default:
			return 0;
		}
	}
}
