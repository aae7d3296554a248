/*
 * Holds shared static data for the app: arrays of category labels for six languages, most pairing
 * an English word with its translation, and arrays of drawable resource ids for background
 * thumbnails, patterns and full backgrounds. Nothing is computed here; other code reads the arrays
 * by position and reads and writes the five int fields as process-wide state. The thumbnail array
 * starts with four button images, then eleven thumbnails whose number suffixes match backgroundIds
 * one for one and in order. So thumbnail position p from 4 upward lines up with backgroundIds[p -
 * 4]: p = 7 gives bg_thumb_5 and backgroundIds[3], which is bg_5.
 */
package statusapp.statusmaker;

/**
 * Every member is static, so no instance is needed. The label arrays are not final and can be
 * replaced as a whole, and even the final id arrays keep elements that any caller can overwrite.
 */
public class StatusCategories {

    // hindi categories data
    public static String[] categoriesHindi = {
            "Attitude /  दृष्टिकोण",
            "Sad / दर्द",
            "Funny / मजेदार",
            "Love / प्रेम",
            "Mother / माँ",
            "Father / पिता",
            "Friendship /  मित्रता",
            "Truth / सत्य",
            "Life / जीवन",
            "Motivation / प्रेरणा",
            "Experience / अनुभव",
            "Happiness / प्रसन्नता",
            "Hope / आशा",
            "Success / सफलता",
            "Time / समय",
            "Shiva Status",
            "Independence Status",
            "Janmashtami Status",
            "Ganesha Status",
            "Navratri Status",
            "Diwali Status",
            "New Year Status",
            "All In One",
            "Christmas Status",
            "Kite Status",
            "Republic Day Status",
            "Valentine Day status",
            "Holi Status",
    };

    // gujrati categories data
    public static String[] categoriesGujarati = {
            "Attitude / વૃત્તિ",
            "Love / પ્રેમ",
            "Mother / મા",
            "Father / પિતા",
            "Friendship / મિત્રતા",
            "Truth / સત્ય",
            "Life / જીવન",
            "Motivational / પ્રેરક",
    };

    // english categories data
    public static String[] categoriesEnglish = {
            "Attitude",
            "Funny",
            "Friendship",
            "Life",
            "Love",
            "Sad",
            "Mother",
            "Motivational",
            "Father",
            "Cool",
    };

    /**
     * These five ints are mutable statics shared by every reader and writer in the process, and
     * all start at zero when the class loads. Nothing here resets them, so a value written on one
     * screen stays visible elsewhere until some code overwrites it.
     */
    public static int language = 0;
    /**
     * Any position used against a label array must stay below that array's length, which differs
     * by language: Hindi 28, Gujarati 8, English 10, Marathi 12, Bengali 15, Tamil 12.
     */
    public static int categoryId = 0;
    public static int selectedPosition = 0;
    public static int statusIndex = 0;
    public static int swipeCount = 0;

    /**
     * Marathi has 12 labels, so valid positions run 0 to 11. The trailing comma after the last
     * entry adds no element, and the spaces at the end of the last two labels are part of the
     * strings.
     */
    public static String[] categoriesMarathi= {
        "Attitude / दृष्टिकोन",
        "Love / प्रेम",
        "Sad / दु: खी",
        "Life / जीवन",
        "Motivational / प्रेरणादायी",
        "Friendship / मैत्री",
        "Poem / कविता",
        "Humor / विनोद",
        "Shot / टोमणे",
        "Remember / आठवण",
        "Parents / आईबाबा ",
        "Other / इतर ",
    };

    /**
     * Bengali has 15 labels, so valid positions run 0 to 14. The final entry keeps its two
     * trailing spaces inside the string.
     */
    public static String[] categoriesBengali = {
            "Attitude / মনোভাব",
            "Love / প্রেম",
            "Romantic / রোমান্টিক",
            "Inspiring / দীপক",
            "Funny / মজার",
            "Friendship / বন্ধুত্ব",
            "Smile / হাসা",
            "Best / সেরা",
            "Cool / শীতল",
            "Angry / ক্রুদ্ধ",
            "Flirt / প্রেমের ভান করা",
            "Humour / হিউমার",
            "Witty / বিদগ্ধ",
            "Crush / পিষা",
            "Relationship / সম্পর্ক  "
    };

    /**
     * Tamil has 12 labels, so valid positions run 0 to 11. "Love" and "Romantic" share the same
     * Tamil text, so the translated half alone does not identify a single entry.
     */
    public static String[] categoriesTamil = {
            "Love / காதல்",
            "Miss You / நீங்கள் இழக்க",
            "Flirt / காதல் மன்னன்",
            "Cute Love / அழகான காதல்",
            "I Love You / நான் உன்னை காதலிக்கிறேன்",
            "Romantic / காதல்",
            "Kiss / கிஸ்",
            "Friendship / நட்பு",
            "Fool / முட்டாள்",
            "Good Morning / காலை வணக்கம்",
            "Good Night / இரவு வணக்கம்",
            "Funny / வேடிக்கை"
    };

    // drawable ids
    public static final int[] backgroundThumbIds = {
            R.drawable.btn_no_background,
            R.drawable.btn_gallery,
            R.drawable.btn_pattern,
            R.drawable.btn_color,
            R.drawable.bg_thumb_1,
            R.drawable.bg_thumb_2,
            R.drawable.bg_thumb_3,
            R.drawable.bg_thumb_5,
            R.drawable.bg_thumb_7,
            R.drawable.bg_thumb_8,
            R.drawable.bg_thumb_9,
            R.drawable.bg_thumb_10,
            R.drawable.bg_thumb_13,
            R.drawable.bg_thumb_15,
            R.drawable.bg_thumb_16,
    };

    // pattern ids
    public static final int[] patternIds = {
            R.drawable.pattern_1,
            R.drawable.pattern_2,
            R.drawable.pattern_3,
            R.drawable.pattern_4,
            R.drawable.pattern_5,
            R.drawable.pattern_6,
            R.drawable.pattern_7,
            R.drawable.pattern_8,
            R.drawable.pattern_9,
            R.drawable.pattern_10,
            R.drawable.pattern_11,
            R.drawable.pattern_12,
            R.drawable.pattern_13,
            R.drawable.pattern_14,
            R.drawable.pattern_15,
    };

    // background ids
    public static final int[] backgroundIds = {
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_5,
            R.drawable.bg_7,
            R.drawable.bg_8,
            R.drawable.bg_9,
            R.drawable.bg_10,
            R.drawable.bg_13,
            R.drawable.bg_15,
            R.drawable.bg_16,
    };
}
