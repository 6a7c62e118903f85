/*
 * Groups brands under a theme: the theme's id, name, short and long descriptions and background
 * image, plus the PreferredBrand entries under it. RespPreferredBrand holds a list of these, and
 * RespPreferredBrandTheme pairs one with a single brand.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.room.data.detail.PreferredBrand;

import java.io.Serializable;
import java.util.List;

public class PreferredBrandTheme implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<PreferredBrand> brandListUndertheme;
	public String themeBackGroundImageUrl;
	public String themeId;
	public String themeLongDesc;
	public String themeName;
	public String themeShortDesc;
}
