/*
 * Holds every value the screens share as public static fields, plus helpers that build the common
 * page frame and short toasts. Many fields are initialised to the same array or navigator object
 * under several names, so an element written through one name is seen through all; assigning a new
 * array to one name breaks that link for it alone. Static initialisers run top to bottom, so the
 * form table exists before its aliases, and the navigator is created last. A screen is built by
 * calling buildPageTop, adding its content below the title, then passing that view with its menu
 * items to showPage.
 */
package com.vellanix.banking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * The app's global store. The files reach it as AppState, StaticStore, AppData and Globals (the
 * last three are empty subclasses), so every member here is one value shared by all screens.
 */
public class AppState {

	// The form table: one row per form number, {title, code, labels, specs, count, flags}. Every
	// index holds a row (an empty one when the form is built before it opens), so loops over it
	// do not fail. The other names are the same table.
	public static String[][] screenData = FormTable.rows();
	/**
	 * Aliases copy the reference, not the rows: writing menuDesc[3][0] changes screenData[3][0],
	 * but assigning a new table to menuDesc leaves screenData and the other names on the old one.
	 */
	public static String[][] menuDesc = screenData;
	public static String[][] menuTable = screenData;
	public static String[][] formPrompts = screenData;
	public static String[][] formDefinitions = screenData;
	public static String[][] requestTable = screenData;
	public static String[][] screenTable = screenData;
	public static String[][] forms = screenData;
	public static String[][] formFields = screenData;
	public static String[][] screenDefinitions = screenData;
	public static String[][] screenConfigs = screenData;
	public static String[][] codeTable = screenData;
	public static String[][] fieldGrid = screenData;
	public static String[][] responseTable = screenData;

	// Values of the open form's fields, by field number. The other names are the same array.
	public static String[] requestParams = new String[30];
	/**
	 * Thirty slots, so field numbers 0 to 29 are valid; a field number of 30 or more throws
	 * ArrayIndexOutOfBoundsException. Slots start null until a form writes them.
	 */
	public static String[] argValues = requestParams;
	public static String[] selectedValues = requestParams;
	public static String[] registrationFields = requestParams;
	public static String[] summaryParts = requestParams;
	public static String[] requestFields = requestParams;
	public static String[] categoryNames = requestParams;

	// Settings that no code writes: the server, the request signing, and constant texts. Runs and
	// tests may set them.
	public static String serverUrl = "https://service.example";
	public static String servletPath = "/service";
	public static String requestHeader = "BRKGB;";
	public static String altRequestHeader = "BRKGBOTP;";
	public static String appKey = "brkgb-app-key";
	public static String altKey = "brkgb-alt-key";
	public static String hmacAlgorithm = "HmacSHA256";
	public static String expectedPrefix = "";
	public static long sessionTimeout = 300000L;
	public static boolean isOTPBuild = true;
	public static boolean isOnline = true;
	public static int activationState = 1;
	public static String onlineUserId = "ONLINE";
	public static String offlineUserId = "OFLINE";
	/**
	 * Six, the same as numberOfAccounts and the six slots in accounts, accountCodes, codes and
	 * slots, so a loop bounded by maxAccounts stays inside those arrays.
	 */
	public static int maxAccounts = 6;
	/**
	 * Five, the same as the five slots in savedValues and savedCodes.
	 */
	public static int maxSecurityQuestions = 5;

	// The four "BVD:" fields of the version and login requests, under each file's names.
	public static String appVersion = "1.0";
	public static String userTitle = "1.0";
	public static String versionCode = "1.0";
	public static String bvdAccount = "1.0";
	public static String sessionId = "";
	public static String bvdCode = "";
	public static String bvdFirst = "";
	public static String bvdPart1 = "";
	public static String clientId = "";
	public static String bvdName = "";
	public static String bvdSecond = "";
	public static String bvdPart2 = "";
	public static String terminalId = "";
	public static String bvdReference = "";
	public static String bvdThird = "";
	public static String bvdPart3 = "";

	// Label of the mPIN field in form rows, and other constant texts.
	public static String customerName = "mPIN";
	public static String sessionCode = "mPIN";
	public static String menuTitle = "mPIN";
	public static String defaultFieldLabel = "mPIN";
	public static String fromAccounts = "mPIN";
	public static String primaryAccount = "mPIN";
	public static String accountCode = "mPIN";
	public static String pinLabel = "mPIN";
	public static String userId = "mPIN";
	public static String balanceEnquiryTitle = "Balance Enquiry";
	public static String miniStatementTitle = "Mini Statement";
	public static String fundTransferTitle = "Fund Transfer";
	public static String titleHeader = "Title";
	public static String aboutInfo = "Care";
	public static int minLength = 6;
	public static int maxLength = 6;
	public static String accountPart = "6";
	public static String formParamPrefix = "6";
	public static String typePart = "6";
	public static String formParamSuffix = "6";

	// The form to open: its row in the form table and its service code.
	public static int currentForm;
	public static String formCode;
	public static int screenId;
	public static String screenKey = "";
	public static int savedScreen;
	public static String[] savedScreenConfig;
	public static boolean screenConfigSaved;

	// The list back-stack: depth and one slot per level.
	public static short listDepth;
	public static String[][] levelValues = new String[10][10];
	public static String[] levelTitles = new String[10];
	public static int[] savedListIndexes = new int[10];
	public static int[] savedSelectedIndexes = new int[10];
	public static boolean[] levelEnabled = new boolean[10];
	public static boolean[] savedImageFlags = new boolean[10];
	/**
	 * Starts empty rather than null, so its length is 0 before any screen is recorded.
	 */
	public static int[] screenHistory = new int[0];

	// The settings record: MenuNavigator.saveSettings writes these in this order, SplashScreen
	// reads them back.
	public static String mobileNumber = "";
	public static boolean restartRequired;
	public static boolean isPermitted;
	public static String expectedResponseCode = "";
	public static String isSecondaryNo = "";
	public static long requestTime;
	public static boolean saveMessageInInbox;
	public static boolean isPersonalInfoGot;
	public static boolean gpAlertEnabled;
	public static String myMobileNumber = "";
	public static boolean sayNoFlag;
	public static String publicKey = "";
	public static String publicExponent = "";
	public static String configVersion = "";
	public static String serverIp = "";
	public static String applicationPassword = "";
	// Plain settings (no code writes them); saveSettings stores the mobile number only while both
	// start with "http".
	public static String primaryUrl = serverUrl + servletPath;
	public static String secondaryUrl = serverUrl + servletPath;
	public static String logoutAfterSeconds = "";
	public static boolean fingerprintAuth;
	public static boolean transactionBasedMpinEnabled;
	public static boolean authenticated;
	public static String secondaryMobileNumber = "";
	public static byte securedElementSize;
	public static int stateValue9;
	/**
	 * Start as five "0" texts, so a settings record written before any answers are saved still has
	 * five fields to read back.
	 */
	public static String[] savedValues = new String[] {"0", "0", "0", "0", "0"};
	public static String[] savedCodes = new String[] {"0", "0", "0", "0", "0"};

	// The accounts record: MenuNavigator.saveAccounts writes it, SplashScreen reads it back. "0"
	// marks an empty slot.
	public static int numberOfAccounts = 6;
	public static String defaultAccount = "";
	public static String defaultAccountCode = "";
	/**
	 * Both start with all six slots marked "0", the empty-slot mark from the comment above.
	 */
	public static String[] accounts = new String[] {"0", "0", "0", "0", "0", "0"};
	public static String[] accountCodes = new String[] {"0", "0", "0", "0", "0", "0"};
	/**
	 * Starts at 0, unlike numberOfAccounts.
	 */
	public static int slotCount;
	public static String accountDetail1 = "";
	public static boolean accountDetail2;
	public static String encodedMpin = "";
	public static boolean accountDetail4;
	public static boolean accountDetail5;
	public static String policyCodes = "";
	public static String accountDetail7 = "";
	public static String mpinNeededTransactions;
	public static String policyCodeFirstPair;
	public static String policyCodeSecondPair;

	// Keys, the reply, the connection.
	public static SecretKey encryptionKey;
	public static Cipher encryptionSalt;
	public static String responseData;
	public static Context appContext;
	public static Timer connectionTimer;
	public static boolean gprsEnabled = true;
	public static Dialog progressDialog;
	public static Window progressWindow;

	// Flags. The service switches (xxxEnabled) that no code sets start on: each guards a service the app offers.
	public static boolean aadhaarFlow;
	public static boolean accountFetchPending;
	public static boolean accountListShown;
	public static boolean accountSelected;
	public static boolean accountSelectionEnabled = true;
	public static boolean accountSummaryMode;
	public static boolean activationFlag;
	public static boolean active;
	public static boolean adhocBillPaymentEnabled = true;
	public static boolean airlineTicketingEnabled = true;
	public static boolean allowFundTransfer;
	public static boolean allowMobileRecharge;
	public static boolean allowSmsLogin;
	public static boolean amountEntry;
	public static boolean atmEnabled = true;
	public static boolean autoSync;
	public static boolean beEnabled = true;
	public static boolean billerRegistrationEnabled = true;
	public static boolean branchEnabled = true;
	public static boolean canvasRefresh;
	public static boolean canvasRestored;
	public static boolean classSelected;
	public static boolean clearBackStack;
	public static boolean closeAll;
	public static boolean configLoaded;
	public static boolean confirmed;
	public static boolean confirmFlag;
	public static boolean dataChanged;
	public static boolean depositServiceEnabled = true;
	public static boolean disableRequested;
	public static boolean downloadStarted;
	public static boolean dynamicEnabled;
	public static boolean encryptedMobile;
	public static boolean errorOccurred;
	public static boolean exitRequested;
	public static boolean featureFlag1;
	public static boolean featureFlag10;
	public static boolean featureFlag11;
	public static boolean featureFlag12;
	public static boolean featureFlag13;
	public static boolean featureFlag14;
	public static boolean featureFlag15;
	public static boolean featureFlag16;
	public static boolean featureFlag17;
	public static boolean featureFlag18;
	public static boolean featureFlag19;
	public static boolean featureFlag2;
	public static boolean featureFlag20;
	public static boolean featureFlag21;
	public static boolean featureFlag3;
	public static boolean featureFlag4;
	public static boolean featureFlag5;
	public static boolean featureFlag6;
	public static boolean featureFlag7;
	public static boolean featureFlag8;
	public static boolean featureFlag9;
	public static boolean firstOptionChosen;
	public static boolean firstOptionEnabled = true;
	public static boolean flagged;
	public static boolean forceTypeFetch;
	public static boolean form43Enabled = true;
	public static boolean form71Enabled = true;
	public static boolean form72Enabled = true;
	public static boolean formRestored;
	public static boolean fromList;
	public static boolean fromListSelection;
	public static boolean gcPending;
	public static boolean gridActionPending;
	public static boolean gridFlag;
	public static boolean gridMode;
	public static boolean hasAccount;
	public static boolean hasBackgroundMessage;
	public static boolean hasSelection;
	public static boolean hasTelephony;
	public static boolean helpEnabled;
	public static boolean helpExiting;
	public static boolean helpHidden;
	public static boolean helpMode;
	public static boolean helpOptionEnabled;
	public static boolean helpScreenShown;
	public static boolean hideBalances;
	public static boolean ignoreStoredData;
	public static boolean imageDownloadSkipped;
	public static boolean inTabMode;
	public static boolean irctcEnabled = true;
	public static boolean isActivated;
	public static boolean isBankingEnabled = true;
	public static boolean isBusy;
	public static boolean isDeregistering;
	public static boolean isExiting;
	public static boolean isFormActive;
	public static boolean isFormReentry;
	public static boolean isHttpSuccess;
	public static boolean isImpsEnabled = true;
	public static boolean isInboxMode;
	public static boolean isListMode;
	public static boolean isMenuActive;
	public static boolean isMenuLoaded;
	public static boolean isNeftEnabled = true;
	public static boolean isOTPVerified;
	public static boolean isPaused;
	public static boolean isPinEnabled;
	public static boolean isPrepaid;
	public static boolean isRegistered;
	public static boolean isRetrying;
	public static boolean isReturning;
	public static boolean isRoaming;
	public static boolean isSearchAndRegister;
	public static boolean isSecureLogin;
	public static boolean isSessionActive;
	public static boolean isWaitingForResponse;
	public static boolean isWifi;
	public static boolean keepHistory;
	public static boolean l4Enabled = true;
	public static boolean largeScreen;
	public static boolean largeText;
	public static boolean listDirty;
	public static boolean listSelected;
	public static boolean listValueChosen;
	public static boolean loaded;
	public static boolean loadingStopped;
	public static boolean locked;
	public static boolean loggedIn;
	public static boolean loggedOut;
	public static boolean loginActive;
	public static boolean loginFlowActive;
	public static boolean loginRequest;
	public static boolean lwEnabled = true;
	public static boolean mobileToAccountEnabled = true;
	public static boolean mobileToMobileEnabled = true;
	public static boolean mpinNotRequired;
	public static boolean msEnabled = true;
	public static boolean noPending;
	public static boolean normalFlow;
	public static boolean notificationsEnabled;
	public static boolean onBoarded;
	public static boolean onlineMode;
	public static boolean openCanvas;
	public static boolean operatorSelected;
	public static boolean optionChosen;
	public static boolean otpAvailable;
	public static boolean otpEnabled = true;
	public static boolean otpGenerating;
	public static boolean otpPending;
	public static boolean otpRequested;
	public static boolean passwordCreated;
	public static boolean paymentsEnabled = true;
	public static boolean pendingFormAfterLogin;
	public static boolean preferenceEnabled;
	public static boolean prefilledForm;
	public static boolean presentmentAvailable;
	public static boolean presentmentBiller;
	public static boolean primarySetting;
	public static boolean r5Enabled = true;
	public static boolean r5Flag;
	public static boolean rechargeEnabled = true;
	public static boolean refreshNeeded;
	public static boolean refreshRequired;
	public static boolean registering;
	public static boolean registrationFlag;
	public static boolean reloadForm;
	public static boolean reloadNeeded;
	public static boolean requestInProgress;
	public static boolean requiresCode;
	public static boolean requiresUpdate;
	public static boolean resetFlag;
	public static boolean resetInputs;
	public static boolean restoreForm;
	public static boolean restoreListPending;
	public static boolean resumeFlag;
	public static boolean resumeForm;
	public static boolean resumePending;
	public static boolean returnToList;
	public static boolean searchFlag;
	public static boolean secondOptionEnabled = true;
	public static boolean serviceAvailable = true;
	public static boolean servicesEnabled = true;
	public static boolean sessionEnded;
	public static boolean sessionStarted;
	public static boolean settingsChanged;
	public static boolean showActivationNotice;
	public static boolean showAgain;
	public static boolean showAllItems;
	public static boolean showBackButton;
	public static boolean showFirstItem;
	public static boolean showFooter;
	public static boolean showFooterNote;
	public static boolean showList;
	public static boolean showMpinPrompt;
	public static boolean skipBackStack;
	public static boolean skipInbox;
	public static boolean smsMode;
	public static boolean smsReadSupported;
	public static boolean smsSupported;
	public static boolean statusEnquiry;
	public static boolean statusFlagA;
	public static boolean statusFlagB;
	public static boolean summarySelected;
	public static boolean suppressResponse;
	public static boolean theaterListEnabled = true;
	public static boolean thirdOptionEnabled = true;
	public static boolean timeSelected;
	public static boolean toAccountTransfer;
	public static boolean transferFlag;
	public static boolean updatePending;
	public static boolean useGridBack;

	// Numbers
	public static int accountIndex;
	public static int activeIndex;
	public static int billPayStage;
	public static int codeCount;
	public static int configuredQuestionCount;
	public static int contentHeight;
	public static int exitCode;
	public static int fieldCount;
	public static int footerHeight;
	public static int headerHeight;
	public static int indexBeforeAccTypeInitiation;
	public static int itemOffset;
	public static int listFormIndex;
	public static int listMode;
	public static int loginAttempts;
	public static int loginMode;
	public static int navigationDepth;
	public static int navigationMode;
	public static int offerIterationIndex;
	public static int pageIndex;
	public static int pendingDepth;
	public static int pendingPromptCount;
	public static int pendingResponse;
	public static int productCount;
	public static int rechargePosition;
	public static int requestCount;
	public static int retryCount;
	public static int screenHeight;
	public static int screenOrientation;
	public static int screenWidth;
	public static int selectedIndex;
	public static int selectedListIndex;
	public static int selectedRow;
	public static int stepCounter;
	public static int stepIndex;
	public static int tabOffset;
	public static int titleHeight;
	public static int totalAccounts;

	// Times (ms)
	public static long lastActionTime;
	public static long lastActivityTime;
	public static long lastClickTime;
	public static long lastRequestTime;
	public static long launchTime;
	public static long loginAttempts2;
	public static long openedAt;
	public static long otpRequestTime;

	// Texts
	public static String accountLimits = "";
	public static String accountNumber = "";
	public static String accountType;
	public static String accountTypeRecords;
	public static String accountValue = "";
	public static String accumulated;
	public static String activationInput;
	public static String activationMessage;
	public static String amountOne;
	public static String backgroundImageUrl = "";
	public static String bankCode;
	public static String beFormName = "BE00";
	public static String beneficiaryAccount = "";
	public static String beneficiaryData;
	public static String billerCode;
	public static String branchCode;
	public static String currentAccount = "";
	public static String currentMenuCode = "";
	public static String customerId;
	public static String customerMobile = "mPIN";
	public static String defaultTitle = "";
	public static String defaultValue = "mPIN";
	public static String deregLabel;
	public static String detailFour;
	public static String detailOne;
	public static String detailThree;
	public static String detailTwo;
	public static String deviceId;
	public static String deviceType;
	public static String fetchValue;
	public static String flowMode;
	public static String formTitle;
	public static String fullTitle = "";
	public static String groupCode;
	public static String imageUrl;
	public static String inputText;
	public static String lastTransactionId;
	public static String listData = "";
	public static String listHeader;
	public static String loginAttemptsText;
	public static String loginPassword;
	public static String menuCode = "";
	public static String merchantSearch = "";
	public static String mobileDetails;
	public static String mpinStatus;
	public static String msFormName = "MS00";
	public static String nextFormName;
	public static String noticeCode;
	public static String noticeOne;
	public static String noticeText;
	public static String noticeTwo;
	public static String offerCategory = "";
	public static String offerSubCategory = "";
	public static String otpCode;
	/**
	 * The OTP status texts start as "0" for the current status and "1" for the next.
	 */
	public static String otpNextStatus = "1";
	public static String otpStatus = "0";
	public static String payerAccount = "";
	public static String paymentOrder = "";
	public static String pendingAccount;
	public static String pendingBeneficiary;
	public static String rechargeAmounts;
	public static String rechargeHeader;
	public static String rechargeItem;
	public static String recordList;
	public static String referenceId;
	public static String referenceValue = "";
	public static String registeredMobile;
	public static String registrationHeader;
	public static String registrationInfo;
	public static String registrationNote;
	public static String screenTitle;
	public static String searchQuery;
	public static String searchText = "";
	public static String selectedAccount;
	public static String selectedAccType;
	public static String selectedBranch = "";
	public static String selectedCode;
	public static String selectedLabel;
	public static String selectedOption;
	public static String selectedSlot;
	public static String selectedValue;
	public static String selectionCount;
	public static String selectionData = "";
	public static String serviceType;
	public static String sessionToken;
	public static String transactionRef;
	public static String transferType;
	public static String txnReference;
	public static String userName = "";
	public static String valueA;
	public static String valueB;
	public static String valueC;
	public static String wapUrl;
	public static String valueE;

	// Lists of texts
	public static String[] adhocInputFields;
	/**
	 * Six "0" slots, the same length as accounts and slots.
	 */
	public static String[] codes = new String[] {"0", "0", "0", "0", "0", "0"};
	public static String[] fieldValues;
	public static String[] headerNames;
	public static String[] itemCodes;
	public static String[] itemValues;
	/**
	 * optionalArgs and settings have fixed lengths with null slots; optionCodes and optionLabels
	 * start as empty arrays, so loops over their length simply run zero times.
	 */
	public static String[] optionalArgs = new String[7];
	public static String[] optionCodes = new String[0];
	public static String[] optionLabels = new String[0];
	public static String[] settings = new String[3];
	public static String[] slots = new String[] {"0", "0", "0", "0", "0", "0"};
	/**
	 * Thirty-two slots each, so title indexes run from 0 to 31.
	 */
	public static String[] titleRows = new String[32];
	public static String[] titleValues = new String[32];

	// Tables
	public static String[][] beneficiaries = new String[0][];

	// Bytes
	public static byte[] downloadedImage;
	/**
	 * Both null until image bytes are stored.
	 */
	public static byte[] thanksImageBytes;

	// The one MenuNavigator, under the names the files give it. Declared last, so that the
	// navigator's own set-up sees every value above.
	public static MenuNavigator navigator = new MenuNavigator();
	/**
	 * Every name holds the same navigator object, so state set through any of them is shared.
	 */
	public static MenuNavigator midlet = navigator;
	public static MenuNavigator menunav = navigator;
	public static MenuNavigator appManager = navigator;
	public static MenuNavigator menuNavigator = navigator;
	public static MenuNavigator controller = navigator;
	public static MenuNavigator model = navigator;
	public static MenuNavigator session = navigator;

	// The logging call under the names the files give it. It takes no message, so it
	// writes nothing and changes nothing.
	public static void log() {
	}

	public static void trace() {
	}

	public static void debugLog() {
	}

	public static void refreshState() {
	}

	public static void flushLog() {
	}

	public static void refresh() {
	}

	public static void resetState() {
	}

	public static void clearTransient() {
	}

	public static void saveState() {
	}

	public static void syncState() {
	}

	public static void logDebug() {
	}

	public static void clearSession() {
	}

	public static void clearPendingState() {
	}

	public static void logState() {
	}

	public static void clearState() {
	}

	public static void updateState() {
	}

	/** Shows the text as a short Toast; works with an application Context. */
	public static void showMessage(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same as showMessage: a short toast.
	 */
	public static void showToast(Context context, String text) {
		showMessage(context, text);
	}

	/**
	 * Also a toast, not a dialog: nothing waits for the user to respond.
	 */
	public static void showAlert(Context context, String text) {
		showMessage(context, text);
	}

	/**
	 * Builds the menu bar (view id 333): one item per map entry in ascending key order, showing the
	 * entry's icon and title, with the key as the item's view id and the listener attached.
	 */
	public static LinearLayout buildMenuBar(View.OnClickListener listener, Map<Integer, IndexedTitle> items, Activity activity) {
		// The id 333 is what showPage's ABOVE rule looks up to place the scroll view;
		// ALIGN_PARENT_BOTTOM applies only inside a RelativeLayout, which showPage supplies.
		LinearLayout bar = new LinearLayout(activity);
		bar.setId(333);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setBackgroundResource(R.drawable.header_bg);
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bar.setLayoutParams(barParams);
		// Copying into a TreeMap sorts the entries by key without changing the caller's map: keys
		// 3, 1, 2 are laid out left to right as 1, 2, 3. An empty map gives a bar with no items.
		for (Map.Entry<Integer, IndexedTitle> entry : new TreeMap<Integer, IndexedTitle>(items).entrySet()) {
			LinearLayout item = new LinearLayout(activity);
			// The entry key becomes the view id, so the shared listener can tell items apart by
			// getId(). A key of 333 or 222 would repeat the id of the bar or of showPage's scroll
			// view.
			item.setId(entry.getKey());
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER);
			item.setClickable(true);
			item.setOnClickListener(listener);
			ImageView icon = new ImageView(activity);
			// The index field is used as a drawable resource id.
			icon.setImageResource(entry.getValue().index);
			item.addView(icon);
			TextView label = new TextView(activity);
			label.setText(entry.getValue().title);
			label.setTextColor(Color.WHITE);
			label.setGravity(Gravity.CENTER);
			item.addView(label);
			// Width 0 with weight 1 shares the bar equally: with four items each gets a quarter of
			// its width.
			bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return bar;
	}

	/** The top of a screen: the header logo with its listener, then the title bar; the content goes below. */
	public static LinearLayout buildPageTop(Activity activity, String title, View.OnClickListener homeListener) {
		// Returned vertical and holding only the header and title, so the caller appends its
		// content as further children below the title.
		LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout headerLayout = new LinearLayout(activity);
		headerLayout.setBackgroundResource(R.drawable.header_bg);
		headerLayout.setGravity(Gravity.LEFT);
		ImageView headerImageView = new ImageView(activity);
		headerImageView.setImageResource(R.drawable.header_new);
		headerImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A tap on the header logo goes to homeListener.
		headerImageView.setOnClickListener(homeListener);
		headerLayout.addView(headerImageView);
		contentLayout.addView(headerLayout);

		TextView titleView = new TextView(activity);
		titleView.setText(title);
		titleView.setBackgroundResource(R.color.titlebg);
		titleView.setTextColor(Color.WHITE);
		// setTextSize with one argument uses scaled pixels, so the title is 26 sp when largeScreen
		// is set and 19 sp otherwise.
		titleView.setTextSize(largeScreen ? 26 : 19);
		// The font is loaded from the app's assets on every call, so SegoeBold.ttf must be present
		// there.
		titleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "SegoeBold.ttf"));
		titleView.setPadding(10, 5, 10, 5);
		contentLayout.addView(titleView);
		return contentLayout;
	}

	/** Shows a screen: its content scrolls above the menu bar (id 333) at the bottom. */
	public static void showPage(Activity activity, View content, View.OnClickListener listener, Map<Integer, IndexedTitle> items) {
		// The content goes inside a ScrollView, so a tall form scrolls instead of being cut off.
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setBackgroundResource(R.drawable.bg_innerpage);
		scrollView.addView(content);
		RelativeLayout rootLayout = new RelativeLayout(activity);
		// If building the bar throws, the error is printed and the page still appears with the
		// scroll content alone.
		try {
			rootLayout.addView(buildMenuBar(listener, items, activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Pinned to the top and ending above view 333, the scroll view fills the space between the
		// top and the menu bar, so its content is never hidden behind the bar.
		menuParams.addRule(RelativeLayout.ABOVE, 333);
		scrollView.setLayoutParams(menuParams);
		// 222 identifies the scroll area, next to the bar's 333.
		scrollView.setId(222);
		rootLayout.addView(scrollView);
		rootLayout.setBackgroundColor(Color.WHITE);
		// Replaces whatever the activity was showing; each call builds a new root, bar and scroll
		// view.
		activity.setContentView(rootLayout);
	}

	/**
	 * Builds the same bottom bar as buildMenuBar, a new one on each call.
	 */
	public static LinearLayout buildOptionsView(View.OnClickListener listener, Map<Integer, IndexedTitle> items, Activity activity) {
		return buildMenuBar(listener, items, activity);
	}
}
