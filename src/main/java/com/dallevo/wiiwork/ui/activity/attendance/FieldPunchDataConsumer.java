package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

/**
* An Action1 that passes its value to {@link FieldPunchActivity#showUploadedImage}.
*
* @see FieldPunchActivity#showUploadedImage
*/
final class FieldPunchDataConsumer implements Action1 {
  private final FieldPunchActivity activity;

  private FieldPunchDataConsumer(FieldPunchActivity activity) {
    this.activity = activity;
  }

  private static Action1 createCopy(FieldPunchActivity activity) {
    return new FieldPunchDataConsumer(activity);
  }

  /**
   * Creates the Action1 for {@link FieldPunchActivity} whose method {@link
   * FieldPunchActivity#showUploadedImage} shall be invoked.
   *
   * @see FieldPunchActivity#showUploadedImage
   */
  public static Action1 create(FieldPunchActivity activity) {
    return new FieldPunchDataConsumer(activity);
  }

  @Override
  public void call(Object value) {
    // Action1 is raw, so the value arrives as Object and is forwarded without a cast;
    // showUploadedImage receives whatever the stream emits.
    activity.showUploadedImage(value);
  }
}
