/*
 * Orders city models by their first-name key, putting "@" before every other key and "#" after
 * them; other keys use String.compareTo, e.g. "A" before "B", and equal keys give 0.
 */
package com.selmeria.common.utils;

import com.selmeria.common.entity.CityModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityModel> {

	@Override
	public int compare(CityModel lhs, CityModel rhs) {
		if (lhs.getFirstName().equals(rhs.getFirstName())) {
			return 0;
		} else if (lhs.getFirstName().equals("@")
				|| rhs.getFirstName().equals("#")) {
			return -1;
		} else if (lhs.getFirstName().equals("#")
				|| rhs.getFirstName().equals("@")) {
			return 1;
		} else {
			return lhs.getFirstName().compareTo(rhs.getFirstName());
		}
	}
}
