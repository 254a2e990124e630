/*
 * Maps numeric string ids to fixed texts: menu labels, resource paths and game messages. Each id
 * constant takes the next value from counter during static initialization, and STRING_COUNT sizes
 * the array. buildStrings fills that array once per instance, and getString reads it with a bounds
 * check. getInstance hands out one shared table that is created lazily.
 */
package unnamed;

public class StringTable {
    /**
     * Must stay declared above the constants because static initializers run top to bottom, so it
     * starts at 0 and each constant takes the next value, from TWO_REN_ONE=0 through NEW_LABEL=60.
     */
    private static short counter = 0;

    /**
     * Ids follow declaration order, so inserting or moving a constant renumbers every id declared
     * after it.
     */
    public static final short TWO_REN_ONE = counter++;
    public static final short THREE_REN_ONE = counter++;
    public static final short FOUR_REN_ONE = counter++;
    public static final short START_FUND = counter++;
    public static final short T3_AND_1 = counter++;
    public static final short T3_AND_1_LNK = counter++;
    public static final short T_STRAIGHT = counter++;
    public static final short T2_KING = counter++;

    public static final short YES = counter++;
    public static final short NO = counter++;

    public static final short NEW_GAME_CN = counter++;
    public static final short ONE_DECK = counter++;
    public static final short TWO_DECKS = counter++;
    public static final short INTERNET_WORLD = counter++;
    public static final short READ_RECORD = counter++;
    public static final short SETUP = counter++;
    public static final short HELP = counter++;
    public static final short EXIT = counter++;
	public static final short ABOUT = counter++;
	public static final short BACK = counter++;
	public static final short CONTINUE = counter++;
	public static final short EDIT = counter++;
	public static final short EXIT_MENU = counter++;
	public static final short INSTRUCTIONS = counter++;
	public static final short NEW_GAME = counter++;
	public static final short MODIFY = counter++;
	public static final short OFF = counter++;
	public static final short ON = counter++;
	public static final short SETTINGS = counter++;
	public static final short SOUND = counter++;
	public static final short VERSION = counter++;
	public static final short VIBRATION = counter++;
    public static final short HELP_KEYS_TEXT = counter++;
    public static final short COOLDOWN_TEXT = counter++;
    public static final short BACKGROUND_IMAGE = counter++;
    public static final short HEAD_IMAGE_DIR = counter++;
    public static final short CARD_IMAGE_DIR = counter++;
    public static final short MSG_PLAYERS_UNSUPPORTED = counter++;
    public static final short MSG_DESIGN_ERROR = counter++;
    public static final short MSG_UNDER_DESIGN = counter++;
    public static final short MSG_OUTLINE_VALUE_MISSING = counter++;
    public static final short MSG_SCOPE_INDEX = counter++;
    public static final short SPADE_QUEEN = counter++;
    public static final short MSG_CARDS_TOTAL1 = counter++;
    public static final short MSG_CARDS_TOTAL2 = counter++;
    public static final short MSG_SEL_LENGTH = counter++;
    public static final short MSG_MUST_OUT = counter++;
    public static final short MSG_ILLOGIC = counter++;
    public static final short MSG_MUST_BIGGER = counter++;
    public static final short MSG_SELECT_CARD = counter++;
    public static final short MSG_L_5_OR_9 = counter++;
    public static final short MSG_IMAGE_ERROR = counter++;
    public static final short MSG_TURN_CARS_ERROR = counter++;
    public static final short MSG_WARNING_FLAG = counter++;
    public static final short MSG_INIT_CARD_IMG = counter++;
    public static final short MSG_INIT_HEAD_IMG = counter++;
    public static final short MSG_SUDDEN_ERROR = counter++;
    public static final short MSG_INVALID_CARD_TYPE = counter++;
	public static final short LOAD_RECORD = counter++;
	public static final short SAVE_RECORD = counter++;
	public static final short NEW_LABEL = counter++;
	
    /**
     * Read after the last increment, so it equals the number of ids, 61; a new id must be declared
     * above this line to get a slot in the array.
     */
    public static final short STRING_COUNT = counter;

    private static StringTable instance = null;

    /**
     * This initializer runs inside the constructor before its body; static initialization has
     * already finished by then, so STRING_COUNT is set.
     */
    private String[] texts = buildStrings();

    public StringTable(String locale, String encoding) {
    }

    /**
     * Each slot is written through its id constant, so the order of assignments here does not
     * matter; a slot with no assignment stays null, and getString returns null for it.
     */
    private String[] buildStrings(){
        String[] result = new String[STRING_COUNT];
        // Internal keys such as startfund rather than display labels.
        result[TWO_REN_ONE] = "2_ren(One)";
        result[THREE_REN_ONE] = "3_ren(One)";
        result[FOUR_REN_ONE] = "4_ren(One)";
        result[START_FUND] = "startfund";

        // Chinese labels with English tags in parentheses; EXIT and EXIT_MENU hold the same text
        // but are separate ids.
        result[NEW_GAME_CN] = "新游戏(New)";
        result[ONE_DECK] = "一副牌(One)";
        result[TWO_DECKS] = "两副牌(Two)";
        result[INTERNET_WORLD] = "网络世界(Internet)";
        result[SAVE_RECORD] = "保存记录(Save)";
        result[LOAD_RECORD] = "载入记录(Load)";
        result[READ_RECORD] = "读取记录(Record)";
        result[SETUP] = "游戏设置(Setup)";
        result[HELP] = "帮助(Help)";
        result[EXIT] = "Exit";
        result[CONTINUE] = "继续(Continue)";

        result[T3_AND_1] = "T3and1";
        result[T3_AND_1_LNK] = "T3and1lnk";
        result[T_STRAIGHT] = "TStraigh";
        result[T2_KING] = "T2King";

        // YES and NO carry only the English tag in parentheses.
        result[YES] = "(Yes)";
        result[NO] = "(No)";
		
        result[ABOUT] = "About";
        result[BACK] = "Back";
        result[EDIT] = "Edit";
        result[EXIT_MENU] = "Exit";
        result[INSTRUCTIONS] = "Instructions";
        result[MODIFY] = "Modify";
        result[NEW_GAME] = "New game";
        result[OFF] = "关(off)";
        result[ON] = "开(on)";
        result[SETTINGS] = "Settings";
        result[SOUND] = "Sound";
        result[VERSION] = "Version";
        result[VIBRATION] = "Vibration";
        // Resource paths rooted at the top of the classpath, not display text; the two directory
        // entries end with a slash.
        result[BACKGROUND_IMAGE] = "/images/background.png";
        result[HEAD_IMAGE_DIR] = "/head/";
        result[CARD_IMAGE_DIR] = "/cards/";
		
        // From here on come mostly error and warning texts, some in Chinese with English tags,
        // some raw internal checks naming arrays and counters.
        result[MSG_PLAYERS_UNSUPPORTED] = "游戏暂时不支持4位以上玩家！";
        result[MSG_DESIGN_ERROR] = "游戏出现设计错误！";
        result[MSG_UNDER_DESIGN] = "游戏正在设计中！";
        result[MSG_OUTLINE_VALUE_MISSING] = "Can't find value in OUTLINEVALUE()!";
        result[MSG_SCOPE_INDEX] = "Find scope out ArrayIndex";
        result[SPADE_QUEEN] = "Spade Q";
        result[MSG_CARDS_TOTAL1] = "MyCardsTotal > PrepareOutCards.length1";
        result[MSG_CARDS_TOTAL2] = "MyCardsTotal > PrepareOutCards.length2";
        result[MSG_SEL_LENGTH] = "Sel > SelArray.Length";
        result[MSG_MUST_OUT] = "上一轮你的牌最大，现在你必须出牌！(UMustOut)";
        result[MSG_ILLOGIC] = "出的牌不对！(illogic)";
        result[MSG_INVALID_CARD_TYPE] = "出的牌型错误！(invaild)";
        result[MSG_MUST_BIGGER] = "必须出更大的牌(Mustbigger)";
        result[MSG_SELECT_CARD] = "SelectCurrentCard >= PrepareOutCards.length";
        result[MSG_L_5_OR_9] = "l>5or9";
        result[MSG_IMAGE_ERROR] = "显示图片错误！";
        result[MSG_TURN_CARS_ERROR] = "TurnMyCars Error";
        result[MSG_WARNING_FLAG] = "WarningFlag ArrayOut";
        result[MSG_INIT_CARD_IMG] = "GameInitCardImgSize Error";
        result[MSG_INIT_HEAD_IMG] = "GameInitHeadImgSize Error";
        result[MSG_SUDDEN_ERROR] = "意外错误(sudden)";
		
        // Key help is built from three concatenated pieces and contains one embedded newline.
        result[HELP_KEYS_TEXT] = "游戏按键说明：按左右方向键（或数字键4、6）：移动选牌位置；"
            + " 按上下方向键（或数字2、8）：选牌或撤消选牌；按确认键（或数字键5）：出牌，未选牌为PASS；"
            + "按右边选择键：理牌\n；按数字键1为电脑选牌";
        // Stored as a sentence fragment that starts in lowercase.
        result[COOLDOWN_TEXT] = "until it has cooled down (i.e. until the gauge empties).";
		
        result[NEW_LABEL] = "(New)";
        return result;
    }

    /**
     * Rejects ids outside 0..STRING_COUNT-1: getString(61) throws with the message "id=61 is out
     * of bounds. max=61", and a negative id fails the same way.
     */
    public String getString(int index) {
        if(index < 0 || index >= texts.length)
            throw new IllegalArgumentException("id=" + index +
                                               " is out of bounds. max=" + texts.length);
        return texts[index];
    }

    /**
     * Built on the first call with an empty locale and encoding. Later calls return that same
     * object.
     */
    public static StringTable getInstance() {
        if(instance == null) {
            instance = new StringTable("", "");
        }

        return instance;
    }
}
