/*
 * Attaches the views of a MyDataActivity layout to the activity's view fields and detaches them
 * again. bind looks up each of 24 ids in source through the finder, casts each result to the
 * field's declared type and stores it on the target. unbind sets the same 24 fields back to null.
 * bind has to run after the layout exists and before the activity reads any of these fields, and
 * unbind after the activity is done with them.
 */
package com.oblabex.renter.component.activity.personaldata;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.CircleImageView;

/**
 * Writes straight into the activity's fields rather than through setters. Each bound field must
 * therefore stay visible to this package and keep the type the cast produces. The bound on T lets
 * one binder serve MyDataActivity and any subclass of it.
 */
public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup by id, then a cast to the field's type. The
   * quoted text names the field, so a failed lookup or cast can report which field it was.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view between its lookup and its cast, and is reused for every
    // pair below.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.logo_image, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex'");
    target.layoutSex = finder.castView(view, R.id.layout_sex, "field 'layoutSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday'");
    target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'");
    view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tvConstellation'");
    target.tvConstellation = finder.castView(view, R.id.tv_constellation, "field 'tvConstellation'");
    view = finder.findRequiredView(source, R.id.layout_constellation, "field 'layoutConstellation'");
    target.layoutConstellation = finder.castView(view, R.id.layout_constellation, "field 'layoutConstellation'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession'");
    target.tvProfession = finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
    view = finder.findRequiredView(source, R.id.layout_profession, "field 'layoutProfession'");
    target.layoutProfession = finder.castView(view, R.id.layout_profession, "field 'layoutProfession'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tvHobby'");
    target.tvHobby = finder.castView(view, R.id.tv_hobby, "field 'tvHobby'");
    view = finder.findRequiredView(source, R.id.layout_hobby, "field 'layoutHobby'");
    target.layoutHobby = finder.castView(view, R.id.layout_hobby, "field 'layoutHobby'");
    view = finder.findRequiredView(source, R.id.tv_identity_card_number, "field 'tvIdentityCardNumber'");
    target.tvIdentityCardNumber = finder.castView(view, R.id.tv_identity_card_number, "field 'tvIdentityCardNumber'");
    view = finder.findRequiredView(source, R.id.layout_identity_card_number, "field 'layoutIdentityCardNumber'");
    target.layoutIdentityCardNumber = finder.castView(view, R.id.layout_identity_card_number, "field 'layoutIdentityCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_nationality, "field 'tvNationality'");
    target.tvNationality = finder.castView(view, R.id.tv_nationality, "field 'tvNationality'");
    view = finder.findRequiredView(source, R.id.layout_nationality, "field 'layoutNationality'");
    target.layoutNationality = finder.castView(view, R.id.layout_nationality, "field 'layoutNationality'");
    // The logo row and the identity-card block are bound after the other rows. Lookup order has no
    // effect, since each lookup-and-cast pair stands alone.
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
    target.layoutLogo = finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
    view = finder.findRequiredView(source, R.id.layout_identity_card_info, "field 'layoutIdentityCardInfo'");
    target.layoutIdentityCardInfo = finder.castView(view, R.id.layout_identity_card_info, "field 'layoutIdentityCardInfo'");
    // These three images are the ones the activity shows or hides when the name and sex rows are
    // locked or unlocked.
    view = finder.findRequiredView(source, R.id.image_name_arrow, "field 'imageNameArrow'");
    target.imageNameArrow = finder.castView(view, R.id.image_name_arrow, "field 'imageNameArrow'");
    view = finder.findRequiredView(source, R.id.img_author, "field 'imgAuthor'");
    target.imgAuthor = finder.castView(view, R.id.img_author, "field 'imgAuthor'");
    view = finder.findRequiredView(source, R.id.image_sex_arrow, "field 'imageSexArrow'");
    target.imageSexArrow = finder.castView(view, R.id.image_sex_arrow, "field 'imageSexArrow'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so no view stays reachable from the
   * target afterwards. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.logoImage = null;
    target.tvName = null;
    target.layoutName = null;
    target.tvSex = null;
    target.layoutSex = null;
    target.tvBirthday = null;
    target.layoutBirthday = null;
    target.tvConstellation = null;
    target.layoutConstellation = null;
    target.tvProfession = null;
    target.layoutProfession = null;
    target.tvHobby = null;
    target.layoutHobby = null;
    target.tvIdentityCardNumber = null;
    target.layoutIdentityCardNumber = null;
    target.tvNationality = null;
    target.layoutNationality = null;
    target.layoutLogo = null;
    target.layoutIdentityCardInfo = null;
    target.imageNameArrow = null;
    target.imgAuthor = null;
    target.imageSexArrow = null;
  }
}
