package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the native-templates NativeTemplateStyle.
 */
public class NativeTemplateStyle {
}
