package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnLanguage, which can't be had (its native library is not available):
 * a locale's language.
 */
public enum GnLanguage {
	kLanguageEnglish,
	kLanguageChineseSimplified,
	kLanguageChineseTraditional,
	kLanguageJapanese,
	kLanguageKorean
}
