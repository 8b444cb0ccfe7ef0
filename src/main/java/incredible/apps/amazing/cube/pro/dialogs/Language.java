/*
 * Fixed list of languages with SystemDefault first, so its ordinal is 0; reordering the constants
 * changes every later ordinal.
 */
package incredible.apps.amazing.cube.pro.dialogs;

public enum Language {
	SystemDefault, Arabic, Bulgarian, Catalan, ChineseSimplified, ChineseTraditional, Czech, Danish, Dutch, English, Estonian, Persian, Finnish, French, German, Greek, HaitianCreole, Hindi, Hungarian, Indonesian, Italian, Japanese, Korean, Latvian, Lithuanian, Malay, Norwegian, Polish, Portuguese, Romanian, Russian, Slovak, Slovenian, Spanish, Swedish, Thai, Turkish, Ukrainian, Urdu, Vietnamese
}
