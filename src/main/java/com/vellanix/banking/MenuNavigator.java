/*
 * Holds the shared navigation and reply-handling state of a mobile banking client. Incoming server
 * messages are normalised, routed by their leading code to a RespectiveScreen builder, filed in an
 * inbox where each entry carries a read flag, and turned into Android Intents for list, form or
 * display screens. Reply tables land in public array fields, and the many list builders read one
 * column of them, plus the hasMore flag, into the four ListSelection extras. Most builders and the
 * private router leave their result in the shared intent field, which openInboxMessage returns.
 * persistState and saveSettings write the account and profile records through AccountStore, after
 * CryptoUtil encrypts selected values with the StaticStore key and salt.
 */
package com.vellanix.banking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Other classes reach one instance through StaticStore.navigator, and the static helpers below use
 * that same reference to read its tables instead of this. Almost every field is public, so screens
 * set reply tables and switches directly, and the builders read them at call time.
 */
public final class MenuNavigator {
    /**
     * Indexed by the value 0 to 15 of one hex digit to give its four-bit binary text;
     * toBinaryString looks up each digit here, so 'C' (12) maps to "1100" and '7' to "0111".
     */
    private static String[] binaryNibbles = {"0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000",
            "1001", "1010", "1011", "1100", "1101", "1110", "1111"};
    /**
     * The String[][] tables hold reply rows; the list builders below turn one column of each row
     * (0 or 1 depending on the list) into the visible label, and each row must have that column or
     * the loop throws.
     */
    public String[][] billerCategories;
    public String[][] billerList;
    public String[][] dataTable1;
    public String[] dataList1;
    public String[] dataList2;
    public String[] dataList3;
    public String[] dataList4;
    public String[][] dataTable2;
    public String[][] billers;
    public String[][] dataTable3;
    public String[][] registeredBills;
    public String[][] entities;
    public String[][] dataTable4;
    public String[][] dataTable5;
    public String[][] entitySchemes;
    public String[][] entitySubSchemes;
    public String[][] dataTable6;
    public String[][] dataTable7;
    public String[][] dataTable8;
    public String[][] dataTable9;
    public String[][] dataTable10;
    public String[][] institutionEntries;
    public String[][] institutionRecords;
    public String[][] dataTable11;
    public String textValue1;
    public String textValue2;
    public String textValue3;
    public String textValue4;
    public String textValue5;
    public String textValue6;
    public String textValue7;
    public String textValue8;
    public String textValue9;
    public String textValue10;
    public String textValue11;
    public String textValue12;
    public boolean flag1;
    public boolean flag2;
    public String textValue13;
    public String textValue14;
    public String textValue15;
    public String textValue16;
    public String textValue17;
    public String textValue18;
    public String textValue19;
    public String textValue20;
    /**
     * Written by parseMessageFields and processIncomingMessage with everything that follows the
     * "TXNID:" marker up to the end of the text, so any trailing fields after the id stay part of
     * it.
     */
    public String txnId;
    public String[][] dataTable12;
    public String[][] institutionItems;
    public String[][] dataTable13;
    public String[][] beneficiaryList;
    public String[] dataList5;
    public String[] dataList6;
    public String[] dataList7;
    public String[] dataList8;
    public String[][] partnerRegistrations;
    public String[][] titledItems;
    public String[][] accountSuffixes;
    public String[][] withinBankBeneficiaries;
    public String[][] beneficiaryEntries;
    public String[][] beneficiaryRecords;
    public String[][] dataTable14;
    public String[][] registeredBillerList;
    public String[][] selectableBeneficiaries;
    public String[][] beneficiaryChoices;
    public String[][] beneficiaryAccounts;
    public String textValue21;
    public String textValue22;
    public String textValue23;
    public String textValue24;
    public String textValue25;
    public String textValue26;
    public String textValue27;
    public String textValue28;
    public String textValue29;
    public String textValue30;
    public String[][] statusEntries;
    public String[][] forgotPinEntries;
    public String[][] cancelEcashEntries;
    /**
     * getCardListIntent labels every row from columns 0 and 1, while getCardDetailsIntent reads
     * only row 0, columns 0 to 9, so a details screen always describes the first card row.
     */
    public String[][] cards;
    public int counter1;
    public int counter2;
    public boolean flag3;
    public boolean flag4;
    public int counter3;
    public DynamicCanvas canvas;
    public String textValue31;
    public String textValue32;
    public String textValue33;
    public String textValue34;
    public String textValue35;
    public String[][] categories;
    public String[][] subCategories;
    public String[][] courses;
    public String[][] partnerBanks;
    public String[][] offerList;
    public String[][] offerItems;
    public String[][] offerEntries;
    public String[][] dataTable15;
    public String[] dataList9;
    public String[] dataList10;
    public String[] dataList11;
    public String[] dataList12;
    /**
     * Only row 0 is read by getPaymentOptionsIntent: columns 10, 11 and 12 are Y/N switches for
     * part, excess and minimum payment, and columns 16 and 17 are the full and minimum amounts
     * shown in the labels.
     */
    public String[][] paymentOptionsData;
    public String[][] airlineSchedules;
    public String[][] airlines;
    public String[][] transactionHistoryRecords;
    public String[][] corporates;
    public String[][] subCorporates;
    public String[][] corporateEntries;
    public String[][] corporateItems;
    /**
     * Set by createBeneficiaryIntent from its argument before it builds the corporate entry list,
     * so it always describes the last such list opened.
     */
    public String processType;
    public String textValue36;
    public String[][] dataTable16;
    public String[][] atms;
    public String[][] branches;
    public String[][] cardRecords;
    public String[][] ifscList;
    /**
     * Shared result slot. Most instance builders assign their Intent here and return it, and
     * dispatchResponse leaves the routed screen here instead of returning it, so any later builder
     * call replaces an earlier result before openInboxMessage reads it.
     */
    Intent intent;
    public boolean flag5;
    public String[][] cardBeneficiaries;
    public String[][] beneficiaryFavorites;
    public String[][] products;
    public String[][] payeeRecords;
    public String[][] dataTable17;
    public String[][] payeeItems;
    public String[][] payeeEntries;
    public String[] rechargeOptions;
    public String[][] registeredPayees;
    public String[][] registeredPayeeItems;
    public String[][] impsAccountBeneficiaries;
    public String[][] dataTable18;
    public SelectionState selectionState;
    public String[][] operatorRecords;
    /**
     * Rebuilt by getTransferAccountTypesIntent as [code, label] pairs packed into its first rows
     * in the order matched; rows past the match count stay null, so position k of the shown list
     * maps to row k here.
     */
    public String[][] accountTypeList;
    public String[] dataList13;
    public String textValue37;
    public String textValue38;
    public String textValue39;
    public String textValue40;
    public String textValue41;
    public String textValue42;
    public String textValue43;
    public String textValue44;
    public String textValue45;
    public String textValue46;
    public String textValue47;
    /**
     * These three are filled by encryptSettings and read by saveSettings. When encryption throws,
     * they keep their earlier values, which are null before the first successful call.
     */
    String encryptedMobileNumber;
    String encryptedPrimaryUrl;
    String encryptedSecondaryUrl;
    /**
     * Filled by encryptAccounts for persistState: the default account plus one value for each
     * account slot 0 to 5, each encrypted separately with the same key and salt.
     */
    String encryptedDefaultAccount;
    String encryptedAccount0;
    String encryptedAccount1;
    String encryptedAccount2;
    String encryptedAccount3;
    String encryptedAccount4;
    String encryptedAccount5;
    public String[][] bankList;
    public String[][] locationList;
    /**
     * Tells processIncomingMessage that the message was not the reply to a pending request. It
     * decides whether the message is routed at once or only announced, and whether a stored copy
     * starts as unread. The method clears it at the end, so it must be set again for every
     * background message.
     */
    public boolean isBackgroundMessage;
    public boolean flag6;
    public String textValue48;
    public String textValue49;
    /**
     * Read through StaticStore.navigator in getRechargeBeneficiaryListIntent, which loads the
     * stored beneficiary data for the current recharge item and takes the display names from it.
     */
    public BeneficiaryStore beneficiaryStore;
    public boolean flag7;
    /**
     * Set when processIncomingMessage files a message in the inbox instead of routing it; every
     * call clears it on entry, so it only describes the latest message.
     */
    public boolean hasPendingInboxMessage;
    /**
     * Cleared when the awaited reply arrives. While it is true, a background copy of the awaited
     * code is stored as read ('N') instead of unread.
     */
    public boolean isProcessing;
    public boolean flag8;
    public boolean flag9;
    public boolean flag10;
    public boolean flag11;
    public boolean flag12;
    public boolean flag13;
    /**
     * Stored inbox messages, each prefixed with one flag character: 'Y' for unread and 'N' for
     * read. processIncomingMessage adds entries in that form and buildInboxIntent decodes the flag
     * into U or R.
     */
    public int[] intValues = null;
    public String[] responseMessages = null;
    public String textValue50 = "";
    private String textValue51 = "";
    /**
     * The array that buildInboxIntent last listed. A list position chosen on the inbox screen is
     * used as an index here by openInboxMessage, so both must come from the same build.
     */
    public String[] inboxMessages = null;
    public boolean flag14 = false;
    /**
     * Per-message switch in processIncomingMessage. It is combined with the local showInInbox flag
     * to decide whether the message is added to responseMessages, and several codes force it on or
     * off along the way.
     */
    public boolean saveToInbox = false;
    public boolean flag15 = false;
    /**
     * Set together with listIcons by the icon-menu builders, whose icon array runs in the same
     * order as the item labels; buildInboxIntent clears it because the inbox list has no icons.
     */
    public boolean isImageTextList = false;
    public int[] listIcons = null;
    private boolean flag16 = false;
    private boolean flag17 = false;
    public boolean flag18 = false;
    /**
     * Set by parseMessageFields from the Y/N field of a reply trailer. The paged list builders
     * copy it into the "more" extra, so it must come from the same reply as the table being
     * listed.
     */
    public boolean hasMore = false;
    private byte byteValue1 = 0;
    private byte byteValue2 = 0;
    private byte[] byteValues = {0, 0, 0, 0, 0, 0};
    private boolean flag19 = true;
    public String[] securityQuestions = {"Enter your school name?", "Enter your mother maiden name?"};
    public String[] dataList14 = null;
    public String[][] subCategoryList = null;
    public String[][] dataTable19 = null;
    public int counter4 = 0;
    /**
     * First two characters of the last message seen by dispatchResponse. It is written before
     * routing, so it keeps the code even when the routed builder fails.
     */
    public String messageCode = "";
    public String textValue52 = "";
    /**
     * buildBillerForm writes this into the ad-hoc payment form at the column of the format marker,
     * so it must be set before that form is built.
     */
    public String adhocAmount = "";
    public String fetchingMessage = "Fetching theater list, please wait for the response";
    public String textValue53 = "";
    public String textValue54 = " ";
    /**
     * Running record count as text: the count given in a reply trailer plus the rows just parsed.
     * getAtmListIntent and getBranchListIntent subtract their table length from it to number their
     * items.
     */
    public String itemCount = "";
    public String corporateFundTitle = "Corporate Fund Transfer";
    public String textValue55 = "";
    public String textValue56 = "";
    public String textValue57 = "";
    public String textValue58 = "";
    /**
     * Seven RGB triples, each component in the range 0 to 255.
     */
    public short[][] colorPalette = {{0, 0, 0}, {255, 255, 255}, {255, 255, 255}, {252, 152, 50}, {0, 0, 0},
            {206, 103, 0}, {0, 0, 0}};
    public int counter5 = 0;
    public int counter6 = 0;
    public String textValue59 = "";
    public String textValue60 = null;
    public boolean flag20 = false;
    public String textValue61 = "";
    // Reply tables, texts and switches that the screens read and set.
    public String[][] accountsList;
    public String[][] adhocBillDetails;
    public String[][] balanceItems;
    public String[][] beneficiaries;
    public String[][] beneficiaryItems;
    public String[][] billerItems;
    public String[][] billerSubItems;
    public String[][] bookingDetails;
    public String[][] cardDetails;
    public String[][] categoryItems;
    public String[][] dealItems;
    public String[][] ledgerRecords;
    public String[][] offers5O;
    public String[][] offerSubCategories;
    public String[][] optionRows;
    public String[][] partnerBankItems;
    public String[][] presentmentBillers;
    public String[][] promoItems;
    public String[][] selectBeneficiaryItems;
    public String[][] statusRecords;
    public String[][] subCorporateItems;
    public String[] accountLabels;
    public String[] billerSearch;
    public String[] cachedNames;
    public String[] cachedValues;
    public String[] cardNames;
    public String[] extraValues;
    public String[] fieldHints;
    public String[] fieldLabels;
    public String[] fieldNames;
    public String[] fieldValues;
    public String[] offerIds;
    public String[] operatorNames;
    public String[] payeeNames;
    public String[] subCategoryInputs;
    public String accountNumber;
    public String accountStatusCode;
    public String accountType;
    public String accTypeCount;
    public String applicationPassword;
    public String bankCode;
    public String beLabel;
    public String beneficiaryName;
    public String billerData;
    public String billerFormName;
    public String billerTempValue;
    public String branchCode;
    public String branchName;
    public String cardNumber;
    public String channelName;
    public String connectionType;
    public String currentAccount;
    public String customerId;
    public String customerName;
    public String dashboardTitle;
    public String deviceId;
    public String deviceModel;
    public String emailAddress;
    public String emptyText;
    public String exchangeRate;
    public String filterFrom;
    public String filterTo;
    public String inboxLabel;
    public String keyValue;
    public String languageCode;
    public String lastBalance;
    public String lastMessage;
    public String lastTransactionId;
    public String lastTxnLabel;
    public String listFilter;
    public String loginPassword;
    public String loginType;
    public String menuTitle;
    public String messageBody;
    public String mobileNumber;
    public String mobileOperatorCode;
    public String msLabel;
    public String noticeCode;
    public String noticeText;
    public String offerLink;
    public String operatorLabel;
    public String otpBuildFlag;
    public String otpCode;
    public String otpVerifiedFlag;
    public String partialAmount;
    public String pendingCode;
    public String pendingMessage;
    public String pendingText;
    public String pinStatus;
    public String processMode;
    public String rechargeAmount;
    public String rechargeMode;
    public String regionCode;
    public String requestFilter;
    public String responseText;
    public String roleCode;
    public String screenTitle;
    public String replyProcessType;
    public String selectedBankCode;
    public String separator;
    public String serverDate;
    public String sessionId;
    public String sessionMessage;
    public String sessionToken;
    public String sourceUrl;
    public String statementSuffix;
    public String statusCode;
    public String subSchemeCode;
    public String tellerName;
    public String titleCode;
    public String tokenKey;
    public String tokenValue;
    public String transactionRef;
    public String userName;
    public boolean accTypeFetchEnabled;
    public boolean activated;
    public boolean active;
    public boolean backKeyDisabled;
    public boolean detailMode;
    public boolean hasUnread;
    public boolean isActive;
    public boolean isAuthorized;
    public boolean isCached;
    public boolean isDispatching;
    public boolean isLoggedIn;
    public boolean isOffline;
    public boolean isOtpVerified;
    public boolean isPasswordSet;
    public boolean isPendingRefresh;
    public boolean isPermitted;
    public boolean isProcessingRequest;
    public boolean isSecureMode;
    public boolean loadingShown;
    public boolean partnerDeregistrationMode;
    public boolean partnerPaymentMode;
    public boolean requestPending;
    public int currentPage;
    public int maxRows;
    public int pageCount;
    public int retryCount;
    public int selectedSlot;
    public int selectionCount;

    /**
     * Linear scan of every character. processIncomingMessage and buildInboxIntent use it to tell
     * CN00 messages apart by their number of ';', for example countChar("a;b;c;d", ';') returns 3.
     * A null text throws.
     */
    public static int countChar(String text, char target) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == target) {
                count++;
            }
        }
        return count;
    }

    /**
     * Chooses between an account list and a fallback form. With at least one active account it
     * opens ListSelection with labels from ListSelection.buildLabels and the tag, header and more
     * flag taken from the SelectionState fields; otherwise it switches the canvas to list mode.
     */
    public static Intent createListIntent(SelectionState request, Context context) {
        // getActiveAccounts counts account slots whose value is not "0", so a table holding only
        // "0" placeholders takes the fallback branch below.
        if (getActiveAccounts().length != 0) {
            StaticStore.accountListShown = true;
            Intent intent = new Intent(context, ListSelection.class);
            intent.putExtra("listIndex", request.selectedIndex);
            new ListSelection();
            // The labels come from ListSelection.buildLabels, not from getActiveAccounts, which is
            // used above only to decide that the list is not empty.
            intent.putExtra("menuItem", ListSelection.buildLabels());
            intent.putExtra("listHeader", request.value);
            intent.putExtra("more", request.dirty);
            return intent;
        }
        // No active account: list mode is set on StaticStore, form code SY and form number 188 are
        // selected, and the canvas screen opens on them instead of a list.
        StaticStore.isListMode = true;
        StaticStore.formCode = "SY";
        StaticStore.currentForm = 188;
        return new Intent(context, DynamicCanvas.class);
    }

    /**
     * Keeps the first four and last six characters with "XXX" between them, so "123456789012"
     * becomes "1234XXX789012". Any substring failure, as for an account shorter than six
     * characters, returns the input unchanged; a null account is also returned as null through the
     * catch.
     */
    public static String maskAccount(String account) {
        try {
            String prefix = account.substring(0, 4);
            String masked = prefix + "XXX";
            // For a 10-character account the first four and last six overlap nothing but cover
            // every digit, so only accounts longer than 10 characters actually hide any.
            return masked + account.substring(account.length() - 6);
        } catch (Exception e) {
            return account;
        }
    }

    // Returns the text between the first two '*' of the last '#' entry starting with key, else the key itself.
    public static String findValueByPrefix(String data, String key) {
        // split drops trailing empty entries. Because the loop keeps overwriting match, the last
        // entry starting with key wins, and a short key also matches longer codes that begin with
        // it.
        String[] entries = data.split("#");
        String match = "";
        for (int i = 0; i <= entries.length - 1; i++) {
            if (entries[i].startsWith(key)) {
                match = entries[i];
            }
        }
        // match starts as "" and is only assigned split results, which are never null, so the
        // empty check alone decides whether any entry matched.
        if (match != null && !match.equals("")) {
            // 42 is the '*' character code. The matched entry needs at least two '*' or the second
            // substring throws. For data "AB*x*y#CD*val*z" and key "CD" the matched entry is
            // "CD*val*z" and the result is "val".
            String rest = match.substring(match.indexOf(42) + 1);
            key = rest.substring(0, rest.indexOf(42));
        }
        return key;
    }

    /**
     * Builds a new string one character at a time, inserting the whole replacement text for every
     * occurrence of target; replaceChar("a=b=c", "~", '=') gives "a~b~c". Each step copies the
     * result so far, so the cost grows with the square of the text length.
     */
    public static String replaceChar(String text, String replacement, char target) {
        char[] chars = text.toCharArray();
        String result = "";
        for (int i = 0; i < text.length(); i++) {
            StringBuilder builder;
            if (chars[i] == target) {
                builder = new StringBuilder();
                builder.append(result);
                builder.append(replacement);
            } else {
                builder = new StringBuilder();
                builder.append(result);
                builder.append(chars[i]);
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Encrypts the three values in order with the StaticStore key and salt into the fields
     * saveSettings writes. If one encryption throws, the values already done are updated, the rest
     * keep their earlier contents, and only a stack trace is printed.
     */
    private void encryptSettings(String mobileNumber, String primaryUrl, String secondaryUrl) {
        try {
            encryptedMobileNumber = CryptoUtil.encrypt(mobileNumber, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            encryptedPrimaryUrl = CryptoUtil.encrypt(primaryUrl, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            encryptedSecondaryUrl = CryptoUtil.encrypt(secondaryUrl, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Encrypts the default account and the six slot values, in order, into the fields persistState
     * writes. If one encryption throws, the earlier fields are updated, the failing one and those
     * after it keep their previous contents, and only a stack trace is printed.
     */
    private void encryptAccounts(String defaultAccount, String account0, String account1, String account2,
            String account3, String account4, String account5) {
        try {
            encryptedDefaultAccount = CryptoUtil.encrypt(defaultAccount, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            encryptedAccount0 = CryptoUtil.encrypt(account0, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            encryptedAccount1 = CryptoUtil.encrypt(account1, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            encryptedAccount2 = CryptoUtil.encrypt(account2, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            encryptedAccount3 = CryptoUtil.encrypt(account3, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            encryptedAccount4 = CryptoUtil.encrypt(account4, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            encryptedAccount5 = CryptoUtil.encrypt(account5, StaticStore.encryptionKey, StaticStore.encryptionSalt);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Splits data into rows on separator, which split treats as a regular expression, with limit
     * -1 so trailing empty rows are kept. Each row is then replaced by its own '*' split, so row
     * lengths follow each row's field count rather than columns. Example:
     * parseTable("1*A*Y#2*B*N", 7, "#") yields {{"1","A","Y"},{"2","B","N"}}.
     */
    public static String[][] parseTable(String data, int columns, String separator) {
        int[] dimensions = new int[2];
        // Limit -1 keeps trailing empty rows, so an input ending with the separator yields a last
        // row holding one empty string.
        String[] rows = data.split(separator, -1);
        dimensions[0] = rows.length;
        dimensions[1] = columns - 1;
        String[][] table = (String[][]) Array.newInstance(String.class, dimensions);
        for (int i = 0; i < rows.length; i++) {
            // This split has no limit, so trailing empty fields inside a row are dropped: "1*A**"
            // becomes {"1","A"}, which readers of higher columns must allow for.
            table[i] = rows[i].split("\\*");
        }
        return table;
    }

    /**
     * Every ListSelection intent in this class carries the same extras: listIndex tags the list,
     * menuItem holds the labels, listHeader the title and more whether further records can be
     * requested. This one is a fixed two-item list with no further records.
     */
    public static Intent buildCommModeIntent(Context context) {
        String[] items = {"GPRS", "SMS"};
        Intent intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 63);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Communication Mode");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed list of the two account kinds under the A/C Types header; unlike
     * getTransferAccountTypesIntent it does not read the stored account type table.
     */
    public static Intent getAccountKindIntent(Context context) {
        String[] items = {"Savings", "Current"};
        Intent intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 82);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "A/C Types");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Clears the menu and form flags before going back to a grid home screen. The logged-in state
     * chooses GridScreenView over the activation grid.
     */
    public static Intent buildGridScreenIntent(Context context) {
        StaticStore.isMenuActive = false;
        StaticStore.isFormActive = false;
        Intent intent;
        if (StaticStore.loggedIn) {
            intent = new Intent(context, GridScreenView.class);
        } else {
            intent = new Intent(context, GridScreenViewActivation.class);
        }
        // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an existing instance
        // of the target instead of stacking a new copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * DisplayableView receives the response text with ';' separators around StaticStore.aboutInfo,
     * and the formName extra "About".
     */
    public static Intent buildAboutIntent(Context context) {
        Intent intent = new Intent(context, DisplayableView.class);
        intent.putExtra("response", "Customer ;" + StaticStore.aboutInfo + "; ExampleNet ");
        intent.putExtra("formName", "About");
        return intent;
    }

    /**
     * Static, so it reads the cards table through StaticStore.navigator; each label is column 0
     * and column 1 joined by a space, and the more extra follows that instance's hasMore.
     */
    public static Intent getCardListIntent(Context context) {
        String[] items = new String[StaticStore.navigator.cards.length];
        for (int i = 0; i < StaticStore.navigator.cards.length; i++) {
            items[i] = StaticStore.navigator.cards[i][0] + " " + StaticStore.navigator.cards[i][1];
        }
        Intent intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 231);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Card List");
        // hasMore comes from the last parsed reply trailer, so it only fits this list when the
        // cards table came from that same reply.
        if (StaticStore.navigator.hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Builds a ';'-separated detail text from row 0 of the cards table for DisplayableView under
     * form name TP00. Each charge value is shown with its unit, percentages after the value and
     * rupee amounts before it.
     */
    public static Intent getCardDetailsIntent(Context context) {
        new StringBuilder("StaticStore.selectedIndex ---> ").append(StaticStore.selectedIndex);
        StaticStore.log();
        // chargeUnit turns the type codes in columns 3 and 5 into "%", "Rs." or an empty unit; a
        // null code throws before any text is built.
        String firstUnit = chargeUnit(StaticStore.navigator.cards[0][3]);
        String secondUnit = chargeUnit(StaticStore.navigator.cards[0][5]);
        String header = StaticStore.navigator.cards[0][0] + " " + StaticStore.navigator.cards[0][1] + ";";
        StringBuilder firstBuilder;
        String withFirst;
        // A percent charge puts the unit after the value, a flat charge puts "Rs." before it, and
        // any other code shows the bare value of column 2.
        if (firstUnit.equalsIgnoreCase("%")) {
            firstBuilder = new StringBuilder();
            firstBuilder.append(header);
            firstBuilder.append(StaticStore.navigator.cards[0][2]);
            withFirst = firstBuilder.append(firstUnit).append(";").toString();
        } else if (!firstUnit.equalsIgnoreCase("Rs.")) {
            withFirst = header + StaticStore.navigator.cards[0][2] + ";";
        } else {
            firstBuilder = new StringBuilder();
            firstBuilder.append(header);
            firstBuilder.append(firstUnit);
            firstUnit = StaticStore.navigator.cards[0][2];
            withFirst = firstBuilder.append(firstUnit).append(";").toString();
        }
        StringBuilder secondBuilder;
        String withSecond;
        // Same rule for the second charge, value in column 4 and unit code in column 5.
        if (secondUnit.equalsIgnoreCase("%")) {
            secondBuilder = new StringBuilder();
            secondBuilder.append(withFirst);
            secondBuilder.append(StaticStore.navigator.cards[0][4]);
            secondBuilder.append(secondUnit);
            withSecond = secondBuilder.append(";").toString();
        } else if (!secondUnit.equalsIgnoreCase("Rs.")) {
            withSecond = withFirst + StaticStore.navigator.cards[0][4] + ";";
        } else {
            secondBuilder = new StringBuilder();
            secondBuilder.append(withFirst);
            secondBuilder.append(secondUnit);
            secondBuilder.append(StaticStore.navigator.cards[0][4]);
            withSecond = secondBuilder.append(";").toString();
        }
        // Worked example: row {"Gold","1234","2","P","50","F","100","200","Y","300"} yields "Gold
        // 1234;2%;Rs.50;Rs.100;Rs.200;Y;Rs.300". Columns 6, 7 and 9 always get the "Rs." prefix
        // and column 8 is shown as it is.
        String response = withSecond + "Rs." + StaticStore.navigator.cards[0][6] + ";Rs." + StaticStore.navigator.cards[0][7]
                + ";" + StaticStore.navigator.cards[0][8] + ";Rs." + StaticStore.navigator.cards[0][9];
        Intent intent = new Intent(context, DisplayableView.class);
        intent.putExtra("response", response);
        intent.putExtra("formName", "TP00");
        return intent;
    }

    /**
     * Logged in: marks StaticStore.loggedOut and opens HelpScreen titled Logout. Otherwise it
     * returns to SplashScreen with the EXIT extra, flags isExiting and clears the activities above
     * the splash screen.
     */
    public static Intent buildLogoutIntent(Context context) {
        Intent intent;
        if (StaticStore.loggedIn) {
            StaticStore.loggedOut = true;
            intent = new Intent(context, HelpScreen.class);
            intent.putExtra("title", "Logout");
        } else {
            intent = new Intent(context, SplashScreen.class);
            new StringBuilder("???????").append(context.getClass());
            StaticStore.log();
            // The EXIT extra and isExiting are only set on the not-logged-in path; a logged-in
            // logout leaves the app running on the help screen.
            intent.putExtra("EXIT", true);
            StaticStore.isExiting = true;
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    // Pairs each message code with the flag character at the same position of the input.
    public static String buildCodeMap(String flags) {
        // One table row per input character, each row one slot wide.
        StaticStore.log();
        int[] dimensions = {flags.length(), 1};
        String[][] codes = (String[][]) Array.newInstance(String.class, dimensions);
        // The input must have at least 67 characters: rows 0 to 66 are filled here, and fewer rows
        // make these assignments throw ArrayIndexOutOfBoundsException.
        codes[0][0] = "BE";
        codes[1][0] = "MS";
        codes[2][0] = "QM";
        codes[3][0] = "RM";
        codes[4][0] = "F1";
        codes[5][0] = "D5";
        codes[6][0] = "2L";
        codes[7][0] = "QT";
        codes[8][0] = "RA";
        codes[9][0] = "F2";
        codes[10][0] = "D6";
        codes[11][0] = "3L";
        codes[12][0] = "QN";
        codes[13][0] = "Q2";
        codes[14][0] = "Q7";
        codes[15][0] = "NL";
        codes[16][0] = "S1";
        codes[17][0] = "4S";
        codes[18][0] = "4L";
        codes[19][0] = "L1";
        codes[20][0] = "L3";
        codes[21][0] = "L7";
        codes[22][0] = "L8";
        codes[23][0] = "L6";
        codes[24][0] = "QI";
        codes[25][0] = "K1";
        codes[26][0] = "1U";
        codes[27][0] = "PI";
        codes[28][0] = "MO";
        codes[29][0] = "IM";
        codes[30][0] = "S6";
        codes[31][0] = "RC";
        codes[32][0] = "W1";
        codes[33][0] = "W3";
        codes[34][0] = "D9";
        codes[35][0] = "5L";
        codes[36][0] = "K2";
        codes[37][0] = "K4";
        codes[38][0] = "4W";
        codes[39][0] = "6L";
        codes[40][0] = "2U";
        codes[41][0] = "4U";
        codes[42][0] = "6U";
        codes[43][0] = "7U";
        codes[44][0] = "1I";
        codes[45][0] = "3I";
        codes[46][0] = "M9";
        codes[47][0] = "7L";
        codes[48][0] = "B2";
        codes[49][0] = "BX";
        codes[50][0] = "BZ";
        codes[51][0] = "B2";
        codes[52][0] = "AS";
        codes[53][0] = "AI";
        codes[54][0] = "R2";
        codes[55][0] = "R0";
        codes[56][0] = "M1";
        // Row 57 is widened to seven codes, and all seven share the single flag character found at
        // position 57 of the input.
        codes[57] = new String[7];
        codes[57][0] = "1T";
        codes[57][1] = "2T";
        codes[57][2] = "3T";
        codes[57][3] = "4T";
        codes[57][4] = "7T";
        codes[57][5] = "8T";
        codes[57][6] = "BD";
        codes[58][0] = "T1";
        codes[59][0] = "L4";
        codes[60][0] = "LW";
        codes[61][0] = "HL";
        codes[62][0] = "TH";
        codes[63][0] = "CH";
        codes[64][0] = "TP";
        codes[65][0] = "ZP";
        codes[66][0] = "Z6";
        String result = "";
        // Emits "code:flag;" for every code in row order, so for flags starting "10" the output
        // begins "BE:1;MS:0;". Building by string concatenation copies the result each time.
        for (int i = 0; i < codes.length; i++) {
            String rest = flags.substring(i);
            for (int j = 0; j < codes[i].length; j++) {
                result = result + codes[i][j] + ":" + rest.substring(0, 1) + ";";
            }
        }
        StaticStore.log();
        return result;
    }

    // Reads the separator-delimited "1"/other feature flags into StaticStore and returns the remainder.
    public static String parseFlagString(String data, String separator) {
        // Reads 21 fields, each of which must be followed by separator; only a trimmed "1" sets a
        // flag true, so "0", "Y" or blank fields read as false. The cut after each field skips
        // exactly one character, so separator is expected to be one character long.
        byte end1 = (byte) data.indexOf(separator);
        StaticStore.featureFlag1 = data.substring(0, end1).trim().equals("1");
        String rest1 = data.substring(end1 + 1);
        byte end2 = (byte) rest1.indexOf(separator);
        StaticStore.featureFlag2 = rest1.substring(0, end2).trim().equals("1");
        String rest2 = rest1.substring(end2 + 1);
        byte end3 = (byte) rest2.indexOf(separator);
        StaticStore.featureFlag3 = rest2.substring(0, end3).trim().equals("1");
        String rest3 = rest2.substring(end3 + 1);
        byte end4 = (byte) rest3.indexOf(separator);
        StaticStore.featureFlag4 = rest3.substring(0, end4).trim().equals("1");
        String rest4 = rest3.substring(end4 + 1);
        byte end5 = (byte) rest4.indexOf(separator);
        StaticStore.featureFlag5 = rest4.substring(0, end5).trim().equals("1");
        String rest5 = rest4.substring(end5 + 1);
        byte end6 = (byte) rest5.indexOf(separator);
        StaticStore.featureFlag6 = rest5.substring(0, end6).trim().equals("1");
        String rest6 = rest5.substring(end6 + 1);
        byte end7 = (byte) rest6.indexOf(separator);
        StaticStore.featureFlag7 = rest6.substring(0, end7).trim().equals("1");
        String rest7 = rest6.substring(end7 + 1);
        byte end8 = (byte) rest7.indexOf(separator);
        StaticStore.featureFlag8 = rest7.substring(0, end8).trim().equals("1");
        String rest8 = rest7.substring(end8 + 1);
        byte end9 = (byte) rest8.indexOf(separator);
        StaticStore.featureFlag9 = rest8.substring(0, end9).trim().equals("1");
        String rest9 = rest8.substring(end9 + 1);
        byte end10 = (byte) rest9.indexOf(separator);
        StaticStore.featureFlag10 = rest9.substring(0, end10).trim().equals("1");
        String rest10 = rest9.substring(end10 + 1);
        byte end11 = (byte) rest10.indexOf(separator);
        StaticStore.featureFlag11 = rest10.substring(0, end11).trim().equals("1");
        String rest11 = rest10.substring(end11 + 1);
        byte end12 = (byte) rest11.indexOf(separator);
        StaticStore.featureFlag12 = rest11.substring(0, end12).trim().equals("1");
        String rest12 = rest11.substring(end12 + 1);
        byte end13 = (byte) rest12.indexOf(separator);
        StaticStore.featureFlag13 = rest12.substring(0, end13).trim().equals("1");
        String rest13 = rest12.substring(end13 + 1);
        byte end14 = (byte) rest13.indexOf(separator);
        StaticStore.featureFlag14 = rest13.substring(0, end14).trim().equals("1");
        String rest14 = rest13.substring(end14 + 1);
        byte end15 = (byte) rest14.indexOf(separator);
        StaticStore.featureFlag15 = rest14.substring(0, end15).trim().equals("1");
        String rest15 = rest14.substring(end15 + 1);
        byte end16 = (byte) rest15.indexOf(separator);
        StaticStore.featureFlag16 = rest15.substring(0, end16).trim().equals("1");
        String rest16 = rest15.substring(end16 + 1);
        byte end17 = (byte) rest16.indexOf(separator);
        StaticStore.featureFlag17 = rest16.substring(0, end17).trim().equals("1");
        String rest17 = rest16.substring(end17 + 1);
        byte end18 = (byte) rest17.indexOf(separator);
        StaticStore.featureFlag18 = rest17.substring(0, end18).trim().equals("1");
        String rest18 = rest17.substring(end18 + 1);
        byte end19 = (byte) rest18.indexOf(separator);
        StaticStore.featureFlag19 = rest18.substring(0, end19).trim().equals("1");
        String rest19 = rest18.substring(end19 + 1);
        byte end20 = (byte) rest19.indexOf(separator);
        StaticStore.featureFlag20 = rest19.substring(0, end20).trim().equals("1");
        String rest20 = rest19.substring(end20 + 1);
        // The 21st field is cut the same way, and everything after its separator is returned for
        // the caller to parse further. With separator "|", twenty-one fields and then "tail", the
        // result is "tail".
        StaticStore.featureFlag21 = rest20.substring(0, (byte) rest20.indexOf(separator)).trim().equals("1");
        return rest20.substring(rest20.indexOf(separator) + 1);
    }

    /**
     * Two passes over StaticStore.accounts: count the slots not equal to "0", then fill a masked
     * copy in slot order. For accounts {"123456789012","0","0","0","0","0"} the result is
     * {"1234XXX789012"}.
     */
    public static String[] getActiveAccounts() {
        int i = 0;
        int count = 0;
        for (int j = 0; j < StaticStore.accounts.length; j++) {
            if (!StaticStore.accounts[j].equals("0")) {
                count++;
            }
        }
        String[] masked = new String[count];
        // The loop condition tests the fill index i, not j, so it stops as soon as count labels
        // are placed and j never passes the last active slot.
        for (int j = 0; i < count; j++) {
            if (!StaticStore.accounts[j].equals("0")) {
                masked[i++] = maskAccount(StaticStore.accounts[j]);
            }
        }
        return masked;
    }

    /**
     * Converts each hex digit to four binary characters, so "A3" becomes "10100011" and the output
     * is always four times the input length.
     */
    public static String toBinaryString(String hex) {
        char[] chars = hex.toCharArray();
        String result = "";
        for (int i = 0; i < chars.length; i++) {
            // parseInt with radix 16 accepts upper and lower case digits; any other character
            // throws NumberFormatException to the caller.
            result = result + binaryNibbles[Integer.parseInt("" + chars[i], 16)];
        }
        StaticStore.log();
        return result;
    }

    // Copies the read flag of inbox messages onto the matching response messages.
    private void syncReadStatus() {
        // Entries are compared without their first character. A response entry is replaced only
        // when its body equals an inbox entry's body and their flags differ, which copies a read
        // flag flipped in inboxMessages into the array that gets saved. Both arrays must be
        // non-null.
        for (int i = 0; i < responseMessages.length; i++) {
            for (int j = 0; j < inboxMessages.length; j++) {
                if (responseMessages[i].substring(1).equals(inboxMessages[j].substring(1))
                        && !responseMessages[i].substring(0, 1).equals(inboxMessages[j].substring(0, 1))) {
                    responseMessages[i] = inboxMessages[j];
                }
            }
        }
    }

    /**
     * Delegates the work to TextEncoder and returns its encoded field.
     */
    public static String encode(String text) {
        return new TextEncoder(text).encoded;
    }

    // Routes a response message to the screen handler for its two-letter code.
    private void dispatchResponse(Context context, String message) {
        // A new RespectiveScreen for every call. Each routing branch below assigns the Intent it
        // builds to the shared intent field and returns nothing.
        RespectiveScreen screen = new RespectiveScreen();
        StaticStore.log();
        try {
            // Everything from ";BID:" onward is dropped before the code is read, so the builders
            // never see that section.
            if (message.indexOf(";BID:") != -1) {
                message = message.substring(0, message.indexOf(";BID:"));
            }
            StaticStore.log();
            // Throws for messages shorter than two characters, and the catch at the end turns that
            // into the error screen intent.
            messageCode = message.substring(0, 2);
            new StringBuilder(">>>>").append(messageCode);
            StaticStore.log();
            // Each nested group lists the prefixes for one RespectiveScreen builder. A message
            // that matches none of a group's prefixes moves on to the next group inside, so the
            // first group that matches decides the route. This first group goes to
            // buildScreenIntent. A few prefixes are longer than two characters, such as CPCN and
            // Y100, and are matched with startsWith like the rest.
            if (!message.startsWith("BE") && !message.startsWith("MS") && !message.startsWith("PC") && !message.startsWith("FT")
                    && !message.startsWith("FA") && !message.startsWith("AI") && !message.startsWith("R0") && !message.startsWith("AB")
                    && !message.startsWith("CN") && !message.startsWith("P3") && !message.startsWith("P4") && !message.startsWith("BV")
                    && !message.startsWith("1F") && !message.startsWith("2F") && !message.startsWith("GC") && !message.startsWith("MN")
                    && !message.startsWith("AG") && !message.startsWith("LR") && !message.startsWith("PA") && !message.startsWith("OG")
                    && !message.startsWith("OV")) {
                // Group for buildResponseIntent. MP and DN are also listed in later groups, but
                // tests run in order, so they stop here. Example: "B200..." has code B2, misses
                // the first group and matches here.
                if (!message.startsWith("MP") && !message.startsWith("B1") && !message.startsWith("B2") && !message.startsWith("B9")
                        && !message.startsWith("B3") && !message.startsWith("Y3") && !message.startsWith("B4") && !message.startsWith("B5")
                        && !message.startsWith("1B") && !message.startsWith("B6") && !message.startsWith("B8") && !message.startsWith("BZ")
                        && !message.startsWith("DW") && !message.startsWith("DX") && !message.startsWith("DY") && !message.startsWith("2B")
                        && !message.startsWith("DZ") && !message.startsWith("DT") && !message.startsWith("DM") && !message.startsWith("DN")) {
                    // Group for buildResponseIntent2. CPCN is tested here before the shorter CP
                    // prefix of a later group, so CPCN messages take this route.
                    if (!message.startsWith("BY") && !message.startsWith("TL") && !message.startsWith("TD") && !message.startsWith("CPCN")
                            && !message.startsWith("M1") && !message.startsWith("M2") && !message.startsWith("M3") && !message.startsWith("M4")
                            && !message.startsWith("ML") && !message.startsWith("MC") && !message.startsWith("R5") && !message.startsWith("R6")
                            && !message.startsWith("R7")) {
                        // Group for buildInstitutionIntent.
                        if (!message.startsWith("IS") && !message.startsWith("IR") && !message.startsWith("IL") && !message.startsWith("I1")
                                && !message.startsWith("I2") && !message.startsWith("I3") && !message.startsWith("I4")
                                && !message.startsWith("I5") && !message.startsWith("ID") && !message.startsWith("IP")
                                && !message.startsWith("PI") && !message.startsWith("PM") && !message.startsWith("RC")) {
                            // Group for getIntent.
                            if (!message.startsWith("IC") && !message.startsWith("MU") && !message.startsWith("NA") && !message.startsWith("FN")
                                    && !message.startsWith("SY") && !message.startsWith("P2") && !message.startsWith("FQ")
                                    && !message.startsWith("FP") && !message.startsWith("SA") && !message.startsWith("1L")
                                    && !message.startsWith("LW") && !message.startsWith("AS") && !message.startsWith("AL")
                                    && !message.startsWith("A1")) {
                                // Group for routeResponse2.
                                if (!message.startsWith("AR") && !message.startsWith("AC") && !message.startsWith("R1")
                                        && !message.startsWith("R2") && !message.startsWith("E5") && !message.startsWith("E6")
                                        && !message.startsWith("Q1") && !message.startsWith("Q2") && !message.startsWith("SU")
                                        && !message.startsWith("NU") && !message.startsWith("2O") && !message.startsWith("3O")
                                        && !message.startsWith("4O") && !message.startsWith("5O") && !message.startsWith("Q3")) {
                                    // Group for routeQueryResponse.
                                    if (!message.startsWith("Q4") && !message.startsWith("Q5") && !message.startsWith("Q6")
                                            && !message.startsWith("Q7") && !message.startsWith("Q8") && !message.startsWith("Q9")
                                            && !message.startsWith("QA") && !message.startsWith("QF") && !message.startsWith("T1")
                                            && !message.startsWith("T2") && !message.startsWith("TF")) {
                                        // Group for buildTransactionIntent.
                                        if (!message.startsWith("T3") && !message.startsWith("T4") && !message.startsWith("T5")
                                                && !message.startsWith("F1") && !message.startsWith("F4") && !message.startsWith("F3")
                                                && !message.startsWith("F2") && !message.startsWith("F6") && !message.startsWith("RM")
                                                && !message.startsWith("C1")) {
                                            // Group for buildServiceIntent.
                                            if (!message.startsWith("C2") && !message.startsWith("RA") && !message.startsWith("N1")
                                                    && !message.startsWith("1N") && !message.startsWith("DN") && !message.startsWith("N2")
                                                    && !message.startsWith("CS") && !message.startsWith("SS") && !message.startsWith("SR")
                                                    && !message.startsWith("SP")) {
                                                // Group for createResponseIntent.
                                                if (!message.startsWith("PL") && !message.startsWith("PS") && !message.startsWith("SI")
                                                        && !message.startsWith("DR") && !message.startsWith("CF")
                                                        && !message.startsWith("Z1") && !message.startsWith("Z4")
                                                        && !message.startsWith("ZP") && !message.startsWith("Z6")
                                                        && !message.startsWith("Z7")) {
                                                    // Group for createServiceIntent. Y100 is matched
                                                    // only with its four characters, so other Y1 codes
                                                    // do not take this route.
                                                    if (!message.startsWith("Z3") && !message.startsWith("Z5")
                                                            && !message.startsWith("Y100") && !message.startsWith("1Y")
                                                            && !message.startsWith("2Y") && !message.startsWith("3Y")
                                                            && !message.startsWith("CA") && !message.startsWith("P5")
                                                            && !message.startsWith("S1") && !message.startsWith("S2")) {
                                                        // Group for buildFeatureIntent.
                                                        if (!message.startsWith("3S") && !message.startsWith("BX")
                                                                && !message.startsWith("BW") && !message.startsWith("FC")
                                                                && !message.startsWith("FS") && !message.startsWith("4S")
                                                                && !message.startsWith("Z8") && !message.startsWith("GT")
                                                                && !message.startsWith("CM") && !message.startsWith("DG")) {
                                                            // Group for routeResponse3.
                                                            if (!message.startsWith("E3") && !message.startsWith("E4")
                                                                    && !message.startsWith("AA") && !message.startsWith("DA")
                                                                    && !message.startsWith("Z9") && !message.startsWith("SC")
                                                                    && !message.startsWith("EC") && !message.startsWith("SE")
                                                                    && !message.startsWith("PF") && !message.startsWith("FF")
                                                                    && !message.startsWith("L6") && !message.startsWith("TH")
                                                                    && !message.startsWith("FE")) {
                                                                // Group for routeSecondaryResponse.
                                                                if (!message.startsWith("CE") && !message.startsWith("CC")
                                                                        && !message.startsWith("W1") && !message.startsWith("W2")
                                                                        && !message.startsWith("W3") && !message.startsWith("IM")
                                                                        && !message.startsWith("QI") && !message.startsWith("2L")
                                                                        && !message.startsWith("2D") && !message.startsWith("3L")
                                                                        && !message.startsWith("K1") && !message.startsWith("K2")
                                                                        && !message.startsWith("K3") && !message.startsWith("K4")
                                                                        && !message.startsWith("K5") && !message.startsWith("6L")
                                                                        && !message.startsWith("6D") && !message.startsWith("4W")
                                                                        && !message.startsWith("K9")) {
                                                                    // Group for buildAccountIntent.
                                                                    if (!message.startsWith("3D") && !message.startsWith("D5")
                                                                            && !message.startsWith("D6")
                                                                            && !message.startsWith("S6")
                                                                            && !message.startsWith("W4")
                                                                            && !message.startsWith("AF")
                                                                            && !message.startsWith("4L")
                                                                            && !message.startsWith("V1")
                                                                            && !message.startsWith("V2")
                                                                            && !message.startsWith("V3")
                                                                            && !message.startsWith("L1")) {
                                                                        // Group for buildRequestIntent.
                                                                        if (!message.startsWith("V4") && !message.startsWith("V5")
                                                                                && !message.startsWith("L9")
                                                                                && !message.startsWith("G1")
                                                                                && !message.startsWith("G2")
                                                                                && !message.startsWith("G3")
                                                                                && !message.startsWith("G4")
                                                                                && !message.startsWith("L3")
                                                                                && !message.startsWith("L7")
                                                                                && !message.startsWith("L8")
                                                                                && !message.startsWith("G5")
                                                                                && !message.startsWith("G6")
                                                                                && !message.startsWith("G7")
                                                                                && !message.startsWith("G8")
                                                                                && !message.startsWith("G9")) {
                                                                            // Group for createStatusIntent.
                                                                            if (!message.startsWith("NS") && !message.startsWith("L0")
                                                                                    && !message.startsWith("HL")
                                                                                    && !message.startsWith("HC")
                                                                                    && !message.startsWith("L4")
                                                                                    && !message.startsWith("NC")
                                                                                    && !message.startsWith("OC")
                                                                                    && !message.startsWith("RS")
                                                                                    && !message.startsWith("PB")
                                                                                    && !message.startsWith("CP")
                                                                                    && !message.startsWith("MP")) {
                                                                                // Group for buildScreenIntent2.
                                                                                if (!message.startsWith("1I") && !message.startsWith("2I")
                                                                                        && !message.startsWith("3I")
                                                                                        && !message.startsWith("2I")
                                                                                        && !message.startsWith("7L")
                                                                                        && !message.startsWith("M9")
                                                                                        && !message.startsWith("7D")
                                                                                        && !message.startsWith("NL")
                                                                                        && !message.startsWith("4D")
                                                                                        && !message.startsWith("QM")
                                                                                        && !message.startsWith("QN")
                                                                                        && !message.startsWith("5D")
                                                                                        && !message.startsWith("5L")
                                                                                        && !message.startsWith("QT")
                                                                                        && !message.startsWith("MO")) {
                                                                                    // Group for buildResultIntent.
                                                                                    if (!message.startsWith("GP") && !message.startsWith("D9")
                                                                                            && !message.startsWith("D8")
                                                                                            && !message.startsWith("V6")
                                                                                            && !message.startsWith("PE")
                                                                                            && !message.startsWith("GU")
                                                                                            && !message.startsWith("1T")
                                                                                            && !message.startsWith("2T")
                                                                                            && !message.startsWith("3T")
                                                                                            && !message.startsWith("4T")
                                                                                            && !message.startsWith("5T")
                                                                                            && !message.startsWith("7T")
                                                                                            && !message.startsWith("8T")
                                                                                            && !message.startsWith("BD")) {
                                                                                        // Group for buildIntent; a message that misses this
                                                                                        // last group is not routed at all.
                                                                                        if (!message.startsWith("CH") && !message.startsWith("TP")
                                                                                                && !message.startsWith("TC")
                                                                                                && !message.startsWith("CT")
                                                                                                && !message.startsWith("1U")
                                                                                                && !message.startsWith("2U")
                                                                                                && !message.startsWith("3U")
                                                                                                && !message.startsWith("4U")
                                                                                                && !message.startsWith("5U")
                                                                                                && !message.startsWith("6U")
                                                                                                && !message.startsWith("7U")
                                                                                                && !message.startsWith("8U")) {
                                                                                            // No group matched: the user is shown the whole
                                                                                            // message, and the intent field keeps whatever it
                                                                                            // held before this call.
                                                                                            StaticStore.showMessage(context,
                                                                                                    "Unknown Message Received : "
                                                                                                    .concat(String.valueOf(message)));
                                                                                            return;
                                                                                        }
                                                                                        intent = screen.buildIntent(context, message);
                                                                                        return;
                                                                                    }
                                                                                    intent = screen.buildResultIntent(context, message);
                                                                                    return;
                                                                                }
                                                                                intent = screen.buildScreenIntent2(context, message);
                                                                                return;
                                                                            }
                                                                            intent = screen.createStatusIntent(context, message);
                                                                            return;
                                                                        }
                                                                        intent = screen.buildRequestIntent(context, message);
                                                                        return;
                                                                    }
                                                                    intent = screen.buildAccountIntent(context, message);
                                                                    return;
                                                                }
                                                                intent = screen.routeSecondaryResponse(context, message);
                                                                return;
                                                            }
                                                            intent = screen.routeResponse3(context, message);
                                                            return;
                                                        }
                                                        intent = screen.buildFeatureIntent(context, message);
                                                        return;
                                                    }
                                                    intent = screen.createServiceIntent(context, message);
                                                    return;
                                                }
                                                intent = screen.createResponseIntent(context, message);
                                                return;
                                            }
                                            intent = screen.buildServiceIntent(context, message);
                                            return;
                                        }
                                        intent = screen.buildTransactionIntent(context, message);
                                        return;
                                    }
                                    intent = screen.routeQueryResponse(context, message);
                                    return;
                                }
                                intent = screen.routeResponse2(context, message);
                                return;
                            }
                            StaticStore.log();
                            intent = screen.getIntent(context, message);
                            return;
                        }
                        intent = screen.buildInstitutionIntent(context, message);
                        return;
                    }
                    intent = screen.buildResponseIntent2(context, message);
                    return;
                }
                intent = screen.buildResponseIntent(context, message);
                return;
            }
            intent = screen.buildScreenIntent(context, message);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            StaticStore.log();
            intent = screen.buildErrorIntent(context);
            return;
        }
    }

    /**
     * Case-insensitive: "p" or "P" gives "%", "f" or "F" gives "Rs." and any other code gives an
     * empty unit; a null type throws.
     */
    public static String chargeUnit(String type) {
        return type.equalsIgnoreCase("P") ? "%" : type.equalsIgnoreCase("F") ? "Rs." : "";
    }

    // Encrypts the text in 12-character blocks, each character written as a zero-padded decimal code.
    public static String encryptBlocks(String text) {
        // One slot more than the number of full 12-character blocks, to hold the remainder. When
        // the length is an exact multiple of 12, that last slot ends up empty and is skipped
        // below.
        int blockCount = text.length() / 12;
        String result = "";
        String[] blocks = new String[blockCount + 1];
        String remaining = text;
        for (int i = 0; i < blocks.length; i++) {
            // Slot i takes the next 12 characters while that many remain, otherwise the remainder.
            // A 26-character text fills three slots of 12, 12 and 2 characters; a 24-character
            // text leaves the third slot "".
            if (remaining.length() >= 12) {
                blocks[i] = remaining.substring(0, 12);
                if (remaining.length() > 12) {
                    remaining = remaining.substring(12);
                } else if (remaining.length() == 12) {
                    remaining = "";
                }
            } else {
                blocks[i] = remaining;
            }
        }
        for (int i = 0; i < blocks.length; i++) {
            // Empty or all-blank blocks are skipped and add no separator.
            if (!blocks[i].trim().equals("")) {
                char[] chars = blocks[i].toCharArray();
                String digits = "";
                for (int j = 0; j < chars.length; j++) {
                    char c = chars[j];
                    // 'd' is character code 100, so codes from 10 to 99 get a leading zero and
                    // every character from 10 to 999 takes exactly three digits: 'A' becomes "065"
                    // and 'z' becomes "122".
                    if (c < 'd') {
                        digits = digits + "0";
                    }
                    digits = digits + (int) c;
                }
                // Each block's digit string is passed to NumberCipher with the fixed digit key,
                // and the results are joined with '|'.
                result = result + new NumberCipher(digits.toString(), "203577465141885203944391850079714410739").result + "|";
            }
        }
        // Drops the final '|'. When no block is non-blank, including for empty text, the result is
        // "" and this substring throws.
        return result.substring(0, result.length() - 1);
    }

    /**
     * Labels come from column 1 of billerList under tag 226; the table must be non-null and each
     * row needs a second column.
     */
    public final Intent getBillerListIntent(Context context) {
        String[] items = new String[billerList.length];
        for (int i = 0; i < billerList.length; i++) {
            items[i] = billerList[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 226);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Biller List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Lists column 1 of subCategoryList, which starts as null, so it must be filled before this is
     * called.
     */
    public final Intent getSubCategoryListIntent(Context context) {
        String[] items = new String[subCategoryList.length];
        for (int i = 0; i < subCategoryList.length; i++) {
            items[i] = subCategoryList[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 227);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "List Of Sub-Category");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 0 of registeredBills. The local intent variable is the same object as the
     * field, so the more extra lands on the returned intent, true only when hasMore is set.
     */
    public final Intent getRegisteredBillPaymentListIntent(Context context) {
        String[] items = new String[registeredBills.length];
        boolean more = false;
        for (int i = 0; i < registeredBills.length; i++) {
            items[i] = registeredBills[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 40);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Registered Bill Payment");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        // Both branches above point the local at this.intent, so the only difference between them
        // is the value of more.
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Fixed three-item menu for registered bill payment under tag 6; it reads no reply table.
     */
    public final Intent getRegisteredBillPaymentMenuIntent(Context context) {
        String[] items = {"Biller Registration", "Bill Payment", "Biller Deregistration"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 6);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Registered Bill Payment");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Labels are column 1 of the entities table under tag 48, paged by hasMore.
     */
    public final Intent getEntityListIntent(Context context) {
        String[] items = new String[entities.length];
        for (int i = 0; i < entities.length; i++) {
            items[i] = entities[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 48);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Entity List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Unlike getActiveAccounts, the labels are shown unmasked. The array is sized by
     * StaticStore.slotCount, so unused trailing entries stay null, and more active accounts than
     * slotCount would throw.
     */
    public final Intent getMyAccountsIntent(Context context) {
        String[] items = new String[StaticStore.slotCount];
        int count = 0;
        for (int i = 0; i < StaticStore.accounts.length; i++) {
            if (!StaticStore.accounts[i].equals("0")) {
                items[count] = StaticStore.accounts[i];
                count++;
            }
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 83);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "My Accounts");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Labels are column 1 of institutionItems under tag 55; the tags 55, 56 and 61 all use the
     * header "Institution List" but read different tables.
     */
    public final Intent getInstitutionItemsIntent(Context context) {
        String[] items = new String[institutionItems.length];
        for (int i = 0; i < institutionItems.length; i++) {
            items[i] = institutionItems[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 55);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Institution List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 1 of categories.
     */
    public final Intent getCategoryIntent(Context context) {
        String[] items = new String[categories.length];
        for (int i = 0; i < categories.length; i++) {
            items[i] = categories[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 57);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Category");
        // The more extra is always false here, whatever hasMore holds.
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Builds the payment choice list from row 0 of paymentOptionsData. Full Payment is always
     * offered; Minimum, Part and Excess Payment are added when their column holds "Y" after
     * trimming and upper-casing, so "y " also counts.
     */
    public final Intent getPaymentOptionsIntent(Context context) {
        // Column 12 enables minimum payment, column 10 part payment and column 11 excess payment;
        // each must exist or the method throws before any intent is built.
        boolean minimumAllowed = paymentOptionsData[0][12].trim().toUpperCase().equals("Y");
        boolean partAllowed = paymentOptionsData[0][10].trim().toUpperCase().equals("Y");
        boolean excessAllowed = paymentOptionsData[0][11].trim().toUpperCase().equals("Y");
        String fullAmount = "";
        String minimumAmount;
        // If reading column 16 or 17 throws, minimumAmount becomes empty and the rest of the block
        // is skipped; fullAmount keeps any value set before the failure, so a missing column 16
        // leaves it empty.
        amounts: {
            try {
                fullAmount = " - Rs." + paymentOptionsData[0][16];
                // The minimum amount is shown with "Rs." only when column 12 is "Y"; otherwise its
                // label suffix reads " - NA".
                minimumAmount = new StringBuilder(" - ")
                        .append(paymentOptionsData[0][12].trim().toUpperCase().equals("Y")
                                ? "Rs." + paymentOptionsData[0][17] : "NA").toString();
            } catch (Exception e) {
                minimumAmount = "";
                break amounts;
            }
            try {
                new StringBuilder(" - ").append(paymentOptionsData[0][13].trim().toUpperCase().equals("Y")
                        ? "Rs." + paymentOptionsData[0][18] : "NA");
            } catch (Exception e) {}
        }
        // The branches cover all eight combinations of the three switches, so the final null is
        // never chosen. Items keep the order Full, Minimum, Part, Excess. Example: minimum Y, part
        // N, excess Y, amounts 500 and 100 give "Full Payment - Rs.500", "Minimum Payment -
        // Rs.100", "Excess Payment".
        String[] items = minimumAllowed && partAllowed && excessAllowed
                ? new String[]{"Full Payment".concat(String.valueOf(fullAmount)),
                "Minimum Payment".concat(String.valueOf(minimumAmount)), "Part Payment", "Excess Payment"}
                : minimumAllowed && partAllowed && !excessAllowed
                ? new String[]{"Full Payment".concat(String.valueOf(fullAmount)),
                "Minimum Payment".concat(String.valueOf(minimumAmount)), "Part Payment"}
                : minimumAllowed && !partAllowed && !excessAllowed
                ? new String[]{"Full Payment".concat(String.valueOf(fullAmount)),
                "Minimum Payment".concat(String.valueOf(minimumAmount))}
                : !minimumAllowed && !partAllowed && !excessAllowed
                ? new String[]{"Full Payment".concat(String.valueOf(fullAmount))}
                : !minimumAllowed && !partAllowed && excessAllowed
                ? new String[]{"Full Payment".concat(String.valueOf(fullAmount)), "Excess Payment"}
                : !minimumAllowed && partAllowed && !excessAllowed
                ? new String[]{"Full Payment".concat(String.valueOf(fullAmount)), "Part Payment"}
                : !minimumAllowed && partAllowed && excessAllowed
                ? new String[]{"Full Payment".concat(String.valueOf(fullAmount)), "Part Payment", "Excess Payment"}
                : minimumAllowed && !partAllowed && excessAllowed
                ? new String[]{"Full Payment".concat(String.valueOf(fullAmount)),
                "Minimum Payment".concat(String.valueOf(minimumAmount)), "Excess Payment"} : null;
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 60);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Payment Options");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Labels are column 1 of institutionEntries under tag 56.
     */
    public final Intent getInstitutionEntriesIntent(Context context) {
        String[] items = new String[institutionEntries.length];
        for (int i = 0; i < institutionEntries.length; i++) {
            items[i] = institutionEntries[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 56);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Institution List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 1 of institutionRecords under tag 61.
     */
    public final Intent getInstitutionRecordsIntent(Context context) {
        String[] items = new String[institutionRecords.length];
        for (int i = 0; i < institutionRecords.length; i++) {
            items[i] = institutionRecords[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 61);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Institution List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 1 of subCategories; this is a different table from the subCategoryList
     * read by getSubCategoryListIntent.
     */
    public final Intent getSubCategoryIntent(Context context) {
        String[] items = new String[subCategories.length];
        for (int i = 0; i < subCategories.length; i++) {
            items[i] = subCategories[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 58);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Sub-Category");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 1 of courses under tag 59, paged by hasMore.
     */
    public final Intent buildCourseListIntent(Context context) {
        String[] items = new String[courses.length];
        for (int i = 0; i < courses.length; i++) {
            items[i] = courses[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 59);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Course List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Fixed two-item choice under tag 124.
     */
    public final Intent getDispatchToIntent(Context context) {
        String[] items = {"Self", "Third Party"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 124);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Dispatch To");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Each label is the part of column 0 before its first '-'; a row without '-' makes substring
     * throw.
     */
    public final Intent getCorporateListIntent(Context context) {
        String[] items = new String[corporates.length];
        boolean more = false;
        for (int i = 0; i < items.length; i++) {
            // "ABC Ltd-0042" becomes "ABC Ltd"; only the first '-' counts.
            items[i] = corporates[i][0].substring(0, corporates[i][0].indexOf("-"));
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 17);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "List of Corporates");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Same cut as getCorporateListIntent, applied to subCorporates under tag 18.
     */
    public final Intent getSubCorporateListIntent(Context context) {
        String[] items = new String[subCorporates.length];
        boolean more = false;
        for (int i = 0; i < items.length; i++) {
            items[i] = subCorporates[i][0].substring(0, subCorporates[i][0].indexOf("-"));
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 18);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "List of Sub-Corporates");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Fixed three-item airline ticketing menu under tag 26.
     */
    public final Intent buildAirlineTicketingIntent(Context context) {
        String[] items = {"Booking & Payment", "Payment Only", "Reprint Ticket"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 26);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Airline Ticketing");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Labels join column 1 with the time in column 2, written as four digits and split into hours
     * and minutes.
     */
    public final Intent getAirlineScheduleIntent(Context context) {
        String[] items = new String[airlineSchedules.length];
        for (int i = 0; i < items.length; i++) {
            // Column 2 needs at least two characters: row {"x","AI 101","0930"} labels as "AI
            // 101-09:30".
            items[i] = airlineSchedules[i][1] + "-" + airlineSchedules[i][2].substring(0, 2) + ":"
                    + airlineSchedules[i][2].substring(2);
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 34);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Airline List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 1 of partnerBanks under tag 45.
     */
    public final Intent getPartnerBanksIntent(Context context) {
        String[] items = new String[partnerBanks.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = partnerBanks[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 45);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Partner Banks");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * The three offer lists, tags 233, 234 and 235, all show the header "Offers" and take column 1
     * of their own table.
     */
    public final Intent getOfferListIntent(Context context) {
        String[] items = new String[offerList.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = offerList[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 233);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Offers");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Offer sub-categories, column 1 labels under tag 234.
     */
    public final Intent getOfferSubCategoriesIntent(Context context) {
        String[] items = new String[offerSubCategories.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = offerSubCategories[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 234);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Offers");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Offer entries, column 1 labels under tag 235.
     */
    public final Intent getOfferEntriesIntent(Context context) {
        String[] items = new String[offerEntries.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = offerEntries[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 235);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Offers");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 0 of beneficiaryList, with the more flag taken from hasMore.
     */
    public final Intent getBeneficiaryListIntent(Context context) {
        String[] items = new String[beneficiaryList.length];
        boolean more = false;
        for (int i = 0; i < items.length; i++) {
            items[i] = beneficiaryList[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 46);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Beneficiary List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of partnerRegistrations under tag 47.
     */
    public final Intent getPartnerRegisteredListIntent(Context context) {
        String[] items = new String[partnerRegistrations.length];
        boolean more = false;
        for (int i = 0; i < items.length; i++) {
            items[i] = partnerRegistrations[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 47);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Partner Registered List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 1 of entitySchemes under tag 49.
     */
    public final Intent getEntitySchemeListIntent(Context context) {
        String[] items = new String[entitySchemes.length];
        for (int i = 0; i < entitySchemes.length; i++) {
            items[i] = entitySchemes[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 49);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Entity Scheme List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 1 of entitySubSchemes under tag 50.
     */
    public final Intent getEntitySubSchemeListIntent(Context context) {
        String[] items = new String[entitySubSchemes.length];
        for (int i = 0; i < entitySubSchemes.length; i++) {
            items[i] = entitySubSchemes[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 50);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Entity Sub-scheme List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels come from StaticStore.beneficiaries column 0 rather than from a field of this class;
     * the caller supplies the tag and header.
     */
    public final Intent getGenericListIntent(int listIndex, String header, Context context) {
        String[] items = new String[StaticStore.beneficiaries.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = StaticStore.beneficiaries[i][0];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", listIndex);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", header);
        if (this.hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Loads the stored beneficiary entries for the current recharge item and lists their names.
     * Only tags 251 and 252 are supported.
     */
    public final Intent getRechargeBeneficiaryListIntent(Context context, int listIndex) {
        // Side effect: StaticStore.beneficiaryData is replaced by the entries loaded for
        // StaticStore.rechargeItem before the names are taken from it.
        StaticStore.beneficiaryData = StaticStore.navigator.beneficiaryStore.entries.load(StaticStore.rechargeItem);
        String[] names = StaticStore.navigator.beneficiaryStore.getNames(StaticStore.beneficiaryData);
        String[] items = new String[names.length];
        int i = 0;
        int j = 0;
        // Plain element-by-element copy of names; i and j always move together.
        while (i < items.length) {
            items[i] = names[j];
            i++;
            j++;
        }
        this.intent = new Intent(context, ListSelection.class);
        Intent intent;
        String header;
        // 251 gives a beneficiary list and 252 a deregistration list, both without paging. Any
        // other listIndex returns an Intent to ListSelection with no extras at all.
        if (listIndex == 251) {
            this.intent.putExtra("listIndex", 251);
            this.intent.putExtra("menuItem", items);
            intent = this.intent;
            header = "Beneficiary List";
            intent.putExtra("listHeader", header);
            this.intent.putExtra("more", false);
        } else if (listIndex == 252) {
            this.intent.putExtra("listIndex", 252);
            this.intent.putExtra("menuItem", items);
            intent = this.intent;
            header = "Beneficiary Deregistration";
            intent.putExtra("listHeader", header);
            this.intent.putExtra("more", false);
        }
        return this.intent;
    }

    /**
     * Lists the stored account types allowed for one transfer mode. The stored table has '#' rows
     * of '*' fields, column 0 a code, column 1 a label and later Y/N columns per mode. Returns
     * null when no type is allowed.
     */
    public final Intent getTransferAccountTypesIntent(Context context, int listIndex, String mode) {
        int[] dimensions = new int[2];
        // The stored text is expected to end with one extra trailing character, which is cut off
        // before parsing; an empty stored value makes the substring throw.
        String stored = AccountStore.read(AccountStore.storeName, AccountStore.accountTypesKey);
        String[][] rows = parseTable(stored.substring(0, stored.length() - 1), 7, "#");
        dimensions[0] = rows.length;
        dimensions[1] = 2;
        // Sized for every stored row, two columns each; only the first count rows receive values.
        accountTypeList = (String[][]) Array.newInstance(String.class, dimensions);
        int count = 0;
        for (int i = 0; i < rows.length; i++) {
            // mode picks the Y/N column: M2A reads column 2, P2A column 3, NEFT column 4 and P2U
            // column 6; any other mode matches no row and the method returns null.
            if (mode.equals("M2A")) {
                if (!rows[i][2].equals("Y")) {
                    continue;
                }
                // Matches are packed into the first rows, so position k of the list shown maps to
                // accountTypeList[k]. Example: stored row "01*Savings*Y*N*Y*N*N" with mode NEFT
                // gives the single label "Savings".
                accountTypeList[count][0] = rows[i][0];
                accountTypeList[count][1] = rows[i][1];
            } else if (mode.equals("P2A")) {
                if (!rows[i][3].equals("Y")) {
                    continue;
                }
                accountTypeList[count][0] = rows[i][0];
                accountTypeList[count][1] = rows[i][1];
            } else if (mode.equals("NEFT")) {
                if (!rows[i][4].equals("Y")) {
                    continue;
                }
                accountTypeList[count][0] = rows[i][0];
                accountTypeList[count][1] = rows[i][1];
            } else {
                if (!mode.equals("P2U") || !rows[i][6].equals("Y")) {
                    continue;
                }
                accountTypeList[count][0] = rows[i][0];
                accountTypeList[count][1] = rows[i][1];
            }
            count++;
        }
        // With no match, callers get null instead of an Intent.
        if (count == 0) {
            return null;
        }
        String[] items = new String[count];
        for (int i = 0; i < items.length; i++) {
            items[i] = accountTypeList[i][1];
        }
        Intent intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", listIndex);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "A/C Types");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Labels are column 1 of operatorRecords under tag 229; the caller's labelDetails text is
     * passed through as an extra of its own.
     */
    public final Intent getOperatorListIntent(Context context, String labelDetails) {
        String[] items = new String[operatorRecords.length];
        for (int i = 0; i < operatorRecords.length; i++) {
            items[i] = operatorRecords[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 229);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Select Operator");
        // labelDetails is carried unchanged; nothing here reads or checks it.
        intent.putExtra("labelDetails", labelDetails);
        if (this.hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 0 of titledItems; the caller supplies the header and the tag.
     */
    public final Intent buildTitledListIntent(Context context, String header, int listIndex) {
        String[] items = new String[titledItems.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = titledItems[i][0];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", listIndex);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", header);
        if (this.hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Fixed two-item choice under tag 37 with a caller-supplied header.
     */
    public final Intent buildPincodeIntent(String header, Context context) {
        String[] items = {"Pincode", "Location"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 37);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", header);
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Records the process type, then lists corporateEntries by the text before the first '-' of
     * column 0, under tag 19.
     */
    public final Intent createBeneficiaryIntent(String header, String processType, Context context) {
        // Stored before the list is built, so it holds even when a row without '-' makes the label
        // loop throw.
        this.processType = processType;
        String[] items = new String[corporateEntries.length];
        for (int i = 0; i < corporateEntries.length; i++) {
            items[i] = corporateEntries[i][0].substring(0, corporateEntries[i][0].indexOf("-"));
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 19);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", header);
        if (this.hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    // Shows the session-expired dialog when the logged-in user has been idle longer than the timeout.
    public final Boolean checkSessionExpiry(Context context) {
        // Times are in milliseconds, so sessionTimeout is compared in milliseconds. All three
        // conditions must hold, so a logged-out or unpermitted user never sees the dialog.
        // Example: timeout 300000 and 400000 ms idle while logged in and permitted returns FALSE.
        if (System.currentTimeMillis() - StaticStore.lastActivityTime > StaticStore.sessionTimeout
                && StaticStore.loggedIn && StaticStore.isPermitted) {
            // The activity clock is reset on both paths, so a second check right after the dialog
            // appears finds less idle time and returns TRUE.
            StaticStore.lastActivityTime = System.currentTimeMillis();
            AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setTitle("Alert Message !!!");
            dialog.setMessage("Session Expired; Please login again");
            dialog.setIcon(com.vellanix.banking.R.drawable.tick);
            // The OK button's ActivationRedirectListener receives this navigator and the context;
            // the dialog itself has no other button.
            dialog.setButton("OK", new ActivationRedirectListener(this, context));
            dialog.show();
            return Boolean.FALSE;
        }
        StaticStore.lastActivityTime = System.currentTimeMillis();
        return Boolean.TRUE;
    }

    /**
     * Writes the account record: the default account and slots 0 to 5 with their codes, then
     * several StaticStore details. Both account arrays need at least six entries.
     */
    public final void persistState() {
        // Slot 0 always becomes the default account, so the default follows whatever is stored
        // first.
        StaticStore.defaultAccount = StaticStore.accounts[0];
        StaticStore.defaultAccountCode = StaticStore.accountCodes[0];
        StringBuilder builder;
        String lastCode;
        // A one-character default, such as the "0" placeholder of an empty slot, is stored as
        // plain text; any longer default causes all seven account values to be encrypted first.
        if (StaticStore.defaultAccount.length() != 1) {
            encryptAccounts(StaticStore.defaultAccount, StaticStore.accounts[0], StaticStore.accounts[1],
                    StaticStore.accounts[2], StaticStore.accounts[3], StaticStore.accounts[4], StaticStore.accounts[5]);
            builder = new StringBuilder();
            builder.append(StaticStore.numberOfAccounts);
            builder.append("~");
            builder.append(encryptedDefaultAccount);
            builder.append("*");
            builder.append(StaticStore.defaultAccountCode);
            builder.append("~");
            builder.append(encryptedAccount0);
            builder.append("*");
            builder.append(StaticStore.accountCodes[0]);
            builder.append("~");
            builder.append(encryptedAccount1);
            builder.append("*");
            builder.append(StaticStore.accountCodes[1]);
            builder.append("~");
            builder.append(encryptedAccount2);
            builder.append("*");
            builder.append(StaticStore.accountCodes[2]);
            builder.append("~");
            builder.append(encryptedAccount3);
            builder.append("*");
            builder.append(StaticStore.accountCodes[3]);
            builder.append("~");
            builder.append(encryptedAccount4);
            builder.append("*");
            builder.append(StaticStore.accountCodes[4]);
            builder.append("~");
            builder.append(encryptedAccount5);
            builder.append("*");
            lastCode = StaticStore.accountCodes[5];
        } else {
            builder = new StringBuilder();
            builder.append(StaticStore.numberOfAccounts);
            builder.append("~");
            builder.append(StaticStore.defaultAccount);
            builder.append("*");
            builder.append(StaticStore.defaultAccountCode);
            builder.append("~");
            builder.append(StaticStore.accounts[0]);
            builder.append("*");
            builder.append(StaticStore.accountCodes[0]);
            builder.append("~");
            builder.append(StaticStore.accounts[1]);
            builder.append("*");
            builder.append(StaticStore.accountCodes[1]);
            builder.append("~");
            builder.append(StaticStore.accounts[2]);
            builder.append("*");
            builder.append(StaticStore.accountCodes[2]);
            builder.append("~");
            builder.append(StaticStore.accounts[3]);
            builder.append("*");
            builder.append(StaticStore.accountCodes[3]);
            builder.append("~");
            builder.append(StaticStore.accounts[4]);
            builder.append("*");
            builder.append(StaticStore.accountCodes[4]);
            builder.append("~");
            builder.append(StaticStore.accounts[5]);
            builder.append("*");
            lastCode = StaticStore.accountCodes[5];
        }
        // Record layout: the account count, then seven value*code pairs separated by '~' (default
        // first, then slots 0 to 5), then '#' and seven StaticStore detail fields each followed by
        // '#'.
        AccountStore.write(builder.append(lastCode).append("#").append(StaticStore.accountDetail1).append("#")
                .append(StaticStore.accountDetail2).append("#").append(StaticStore.encodedMpin).append("#")
                .append(StaticStore.accountDetail4).append("#").append(StaticStore.accountDetail5).append("#")
                .append(StaticStore.policyCodes).append("#").append(StaticStore.accountDetail7).append("#")
                .toString(), AccountStore.storeName, AccountStore.accountRecord);
    }

    // Builds the biller registration or ad-hoc payment form definition from the first biller entry.
    public final void buildBillerForm(boolean registration) {
        // Columns 0 and 1 of the form carry its title and request code; biller cells 2 to 5 are
        // copied trimmed, and copying continues from column 6.
        int column = 6;
        // Inside this branch registration is true, so title, request code, label, format and final
        // flag all take their registration values and the form is always stored as definition 17.
        if (registration) {
            int[] dimensions = {1, billers[0].length + 5};
            String[][] form = (String[][]) Array.newInstance(String.class, dimensions);
            form[0][0] = registration ? "Biller Registration" : "Ad-hoc Payment";
            form[0][1] = registration ? "APB4;Y" : "APB8;Y";
            form[0][2] = billers[0][2].trim();
            form[0][3] = billers[0][3].trim();
            form[0][4] = billers[0][4].trim();
            form[0][5] = billers[0][5].trim();
            // Copies biller cells until the first cell equal to "4-4-N-Y-Y"; a row without that
            // cell at or after column 6 runs off the end and throws.
            for (; !billers[0][column].trim().equals("4-4-N-Y-Y"); column++) {
                form[0][column] = billers[0][column].trim();
            }
            // The marker cell is blanked in billers[0] itself, so the shared row changes and a
            // second call on the same row would not find the marker.
            billers[0][column] = "";
            String[] row = form[0];
            String value = registration ? "Nickname" : "Amount (Rs.)";
            // At the marker column m the label goes in. Each later cell takes the biller cell one
            // place to its left, so the blanked marker lands at m+1 and the remaining biller cells
            // shift right by one until the biller row length is reached.
            while (true) {
                row[column] = value;
                column++;
                if (column >= billers[0].length) {
                    break;
                }
                row = form[0];
                value = billers[0][column - 1];
            }
            // With a biller row of length n, the loop ends at column n; columns n to n+4 then take
            // the format, the incremented number, two "false" cells and the final flag, filling
            // exactly the n+5 columns allocated.
            form[0][column] = registration ? "1-20-ANW-N-N" : "1-10-ND-N-N";
            int next = column + 1;
            // The last biller cell must parse as an integer or NumberFormatException escapes to
            // the caller.
            form[0][next] = "" + (Integer.parseInt(billers[0][billers[0].length - 1]) + 1);
            form[0][next + 1] = "false";
            form[0][next + 2] = "false";
            form[0][next + 3] = registration ? "N" : "Y";
            new StringBuilder("APB4 === tempArr --->").append(Arrays.deepToString(form));
            StaticStore.log();
            if (registration) {
                StaticStore.formDefinitions[17] = form[0];
                return;
            }
            StaticStore.formDefinitions[24] = form[0];
            return;
        }
        // Ad-hoc branch: four extra columns, title "Ad-hoc Bill Payment", stored as definition 24.
        int[] dimensions = {1, billers[0].length + 4};
        String[][] form = (String[][]) Array.newInstance(String.class, dimensions);
        form[0][0] = "Ad-hoc Bill Payment";
        form[0][1] = "APB8;Y";
        form[0][2] = billers[0][2].trim();
        form[0][3] = billers[0][3].trim();
        form[0][4] = billers[0][4].trim();
        form[0][5] = billers[0][5].trim();
        for (; !billers[0][column].trim().equals("4-4-N-Y-Y"); column++) {
            form[0][column] = billers[0][column].trim();
        }
        billers[0][column] = "";
        // With the marker at column m, the two cells before it become a blank and the "Amount
        // (Rs.)" label, the marker column takes adhocAmount and column m+1 becomes blank.
        form[0][column - 2] = "";
        int labelIndex = column + 1;
        form[0][labelIndex - 2] = "Amount (Rs.)";
        int amountIndex = labelIndex + 1;
        form[0][amountIndex - 2] = adhocAmount;
        int spacerIndex = amountIndex + 1;
        form[0][spacerIndex - 2] = "";
        int copyIndex;
        // Cells from m+5 onward take the biller cell three places to the left; cells m+2 to m+4
        // are not set by this loop.
        for (copyIndex = spacerIndex + 2; copyIndex < billers[0].length; copyIndex++) {
            form[0][copyIndex] = billers[0][copyIndex - 1 - 2];
        }
        // For a biller row of length n, with n at least m+5, the last four columns n to n+3 take a
        // blank, the amount format, a blank and one more than the numeric last biller cell.
        form[0][copyIndex] = "";
        int formatIndex = copyIndex + 1;
        form[0][formatIndex] = "1-10-ND-N-N";
        int blankIndex = formatIndex + 1;
        form[0][blankIndex] = "";
        form[0][blankIndex + 1] = "" + (Integer.parseInt(billers[0][billers[0].length - 1]) + 1);
        // Every cell still null, including m+2 to m+4, becomes an empty string before the row is
        // stored.
        for (int i = 0; i < form[0].length; i++) {
            if (form[0][i] == null) {
                form[0][i] = "";
            }
        }
        // Replaces definition 24 whole, the same slot the registration branch would use for a
        // non-registration form.
        StaticStore.formDefinitions[24] = form[0];
    }

    // Splits the rows before the first ';' into a table and reads the TXNID and the more-records flag after it.
    public final String[][] parseMessageFields(String message, int columns, char separator) {
        int[] dimensions = new int[2];
        // 59 is ';'. The message must contain one or these substrings throw outside the try; the
        // trailer keeps the ';' it starts with.
        String body = message.substring(0, message.indexOf(59)).trim();
        String trailer = message.substring(message.indexOf(59)).trim();
        // Pattern.quote makes the separator literal, unlike parseTable, and limit -1 keeps
        // trailing empty rows.
        String[] rows = body.split(Pattern.quote(Character.toString(separator)), -1);
        dimensions[0] = rows.length;
        dimensions[1] = columns - 1;
        String[][] table = (String[][]) Array.newInstance(String.class, dimensions);
        // columns only sizes the rows that this loop replaces, so each row's length is its own '*'
        // field count.
        for (int i = 0; i < rows.length; i++) {
            table[i] = rows[i].split("\\*");
        }
        try {
            // With TXNID, txnId takes everything after the marker, and the trailer is cut to the
            // text from its first ';' up to its last ';'. ";3;Y;TXNID:77" gives txnId "77" and
            // trailer ";3;Y".
            if (trailer.indexOf("TXNID:") != -1) {
                txnId = trailer.substring(trailer.indexOf("TXNID:") + 6);
                trailer = trailer.substring(trailer.indexOf(";"), trailer.lastIndexOf(59)).trim();
            }
            if (trailer != null && !trailer.equals("")) {
                String[] parts = trailer.split("\\;");
                int i = 0;
                try {
                    for (; i < parts.length; i++) {
                        // The field before a Y or N must be a number: body "A*1#B*2" with trailer
                        // ";3;Y" sets hasMore true and itemCount "5" (3 plus 2 rows). With several
                        // Y/N fields the last wins. Without any, hasMore and itemCount keep their
                        // previous values.
                        if (parts[i].trim().equals("Y") || parts[i].trim().equals("N")) {
                            this.hasMore = parts[i].trim().equals("Y");
                            itemCount = "" + (Integer.parseInt(parts[i - 1]) + table.length);
                        }
                    }
                } catch (Exception e) {
                    // A Y/N in the first field, or a non-numeric field before it, ends here and
                    // turns hasMore off even if it was just set true.
                    this.hasMore = false;
                    e.printStackTrace();
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return table;
    }

    /**
     * Icon list: isImageTextList and listIcons are set on this navigator as well as the extra, and
     * the two icons match the two labels in order.
     */
    final Intent buildProductsIntent(Context context) {
        isImageTextList = true;
        listIcons = new int[]{com.vellanix.banking.R.drawable.li_offer, com.vellanix.banking.R.drawable.li_loancalc};
        String[] items = {"Offers", "Loan Calculator"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 138);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Products");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    /**
     * Fixed two-item reprint choice under tag 39.
     */
    public final Intent getReprintTicketIntent(Context context) {
        String[] items = {"Booking & Payment", "Payment Only"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 39);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Reprint Ticket");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Seven icons for seven labels in the same order; buildInstantTransferTextIntent gives the
     * same list under the same tag without icons.
     */
    public final Intent buildInstantTransferIntent(Context context) {
        isImageTextList = true;
        listIcons = new int[]{com.vellanix.banking.R.drawable.li_mobile_to_mobile, com.vellanix.banking.R.drawable.li_mobile_to_account,
                com.vellanix.banking.R.drawable.li_retrive_mmid, com.vellanix.banking.R.drawable.li_cancel_mmid,
                com.vellanix.banking.R.drawable.li_bank_service, com.vellanix.banking.R.drawable.li_billpay,
                com.vellanix.banking.R.drawable.li_imps_registration};
        String[] items = {"Fund Transfer - To Mobile No.", "Fund Transfer - To Account No.", "Generate MMID",
                "Retrieve MMID", "Cancel MMID", "Registered IMPS - Mobile No.", "Registered IMPS - Account No."};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 106);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Instant Fund Transfer");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    /**
     * Same labels and tag as buildInstantTransferIntent but without icons, and it leaves
     * isImageTextList and listIcons unchanged.
     */
    public final Intent buildInstantTransferTextIntent(Context context) {
        String[] items = {"Fund Transfer - To Mobile No.", "Fund Transfer - To Account No.", "Generate MMID",
                "Retrieve MMID", "Cancel MMID", "Registered IMPS - Mobile No.", "Registered IMPS - Account No."};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 106);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Instant Fund Transfer");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed four-step menu under tag 118; the mobile-number version uses tag 114 with the same
     * labels.
     */
    public final Intent buildImpsAccountIntent(Context context) {
        String[] items = {"Registration", "Payment", "Beneficiary Details", "Deregistration"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 118);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Registered IMPS - Account No.");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed four-step menu under tag 114.
     */
    public final Intent getRegisteredImpsMobileIntent(Context context) {
        String[] items = {"Registration", "Payment", "Beneficiary Details", "Deregistration"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 114);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Registered IMPS - Mobile No.");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed two-item choice between one account and all accounts under tag 212.
     */
    public final Intent getCancelMmidIntent(Context context) {
        String[] items = {"Single A/C", "All Accounts"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 212);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Cancel MMID");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Chooses the screen after start-up. In an OTP build the permission, personal-info,
     * OTP-verified, activation and pending-form flags pick between OTP entry, the main grid, a
     * pending form and the activation grid; without an OTP build it always returns the activation
     * grid.
     */
    public final Intent buildOtpRouteIntent(Context context) {
        new StringBuilder("StaticStore.isOTPBuild ==> ").append(StaticStore.isOTPBuild);
        StaticStore.log();
        new StringBuilder("StaticStore.IsPermitted ==> ").append(StaticStore.isPermitted);
        StaticStore.log();
        new StringBuilder("StaticStore.IsPersonalInfoGot ==> ").append(StaticStore.isPersonalInfoGot);
        StaticStore.log();
        new StringBuilder("StaticStore.isOTPVerified ==> ").append(StaticStore.isOTPVerified);
        StaticStore.log();
        // The result is stored in the intent field on both paths.
        if (StaticStore.isOTPBuild) {
            StaticStore.log();
            Intent intent;
            // First run, with nothing permitted, no personal info and no verified OTP: records the
            // request time and installs definition 220 as a one-field form with code APOG, then
            // opens the canvas on it.
            if (!StaticStore.isPermitted && !StaticStore.isPersonalInfoGot && !StaticStore.isOTPVerified) {
                StaticStore.otpRequestTime = new Date().getTime();
                StaticStore.isFormReentry = false;
                StaticStore.formDefinitions[220] = new String[]{"OTP Generation", "APOG", "Mobile No.", "10-10-N-N-N",
                        "1", "true", "true", "Y"};
                StaticStore.formCode = "APOG";
                StaticStore.currentForm = 220;
                intent = new Intent(context, DynamicCanvas.class);
            } else if (StaticStore.isPermitted && StaticStore.activationState == 1 && StaticStore.isOTPVerified
                    && !StaticStore.pendingFormAfterLogin) {
                intent = new Intent(context, GridScreenView.class);
            } else if (StaticStore.isPermitted && StaticStore.isOTPVerified && StaticStore.pendingFormAfterLogin) {
                StaticStore.pendingFormAfterLogin = false;
                StaticStore.isFormReentry = true;
                StaticStore.currentForm = 115;
                intent = new Intent(context, DynamicCanvas.class);
            } else {
                intent = new Intent(context, GridScreenViewActivation.class);
            }
            this.intent = intent;
            return this.intent;
        }
        // Non-OTP builds skip every flag check.
        intent = new Intent(context, GridScreenViewActivation.class);
        return intent;
    }

    /**
     * Fixed two-item choice under tag 43.
     */
    public final Intent buildOtherBankIntent(Context context) {
        String[] items = {"Instant Fund Transfer", "NEFT"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 43);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Fund Transfer - Other Bank");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed four-step menu under tag 213, with the same labels as the IMPS account and mobile
     * menus.
     */
    public final Intent getRegisteredImpsAadhaarIntent(Context context) {
        String[] items = {"Registration", "Payment", "Beneficiary Details", "Deregistration"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 213);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Registered IMPS - AADHAAR No.");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed four-slot time-of-day choice under tag 72.
     */
    public final Intent getFlightTimingIntent(Context context) {
        String[] items = {"Morning Flights", "Afternoon Flights", "Evening Flights", "Late Night Flights"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 72);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Booking & Payment");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed two-item search choice under tag 76.
     */
    public final Intent getIfscSearchIntent(Context context) {
        String[] items = {"IFSC Search", "Bank Search"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 76);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "IFSC/Bank Search");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * rechargeOptions is a one-dimensional array, copied element by element into the labels; it
     * must be non-null.
     */
    public final Intent buildRechargeIntent(Context context) {
        String[] items = new String[rechargeOptions.length];
        boolean more = false;
        for (int i = 0; i < rechargeOptions.length; i++) {
            items[i] = rechargeOptions[i];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 221);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Recharge");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Fixed two-item choice under tag 232.
     */
    public final Intent getDobOrPanIntent(Context context) {
        String[] items = {"DOB", "PAN"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 232);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Please Select DOB or PAN");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed two-item card action choice under tag 230.
     */
    public final Intent getPrepaidCardIntent(Context context) {
        String[] items = {"Generate Card", "Top-up"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 230);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "IRCTC Prepaid Card");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Icon list of two registration routes under tag 250; icons and labels line up by position.
     */
    public final Intent buildMconnectIntent(Context context) {
        isImageTextList = true;
        listIcons = new int[]{com.vellanix.banking.R.drawable.li_debit, com.vellanix.banking.R.drawable.li_netbank};
        String[] items = {"Debit Card", "Net Banking"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 250);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Mconnect Registration");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    /**
     * Labels are column 0 of withinBankBeneficiaries under tag 51.
     */
    public final Intent getWithinBankDeregistrationIntent(Context context) {
        String[] items = new String[withinBankBeneficiaries.length];
        boolean more = false;
        for (int i = 0; i < withinBankBeneficiaries.length; i++) {
            items[i] = withinBankBeneficiaries[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 51);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Within Bank Deregistration");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of beneficiaryEntries under tag 52.
     */
    public final Intent getBeneficiaryEntriesIntent(Context context) {
        String[] items = new String[beneficiaryEntries.length];
        boolean more = false;
        for (int i = 0; i < beneficiaryEntries.length; i++) {
            items[i] = beneficiaryEntries[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 52);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Beneficiary List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of beneficiaryRecords under tag 53.
     */
    public final Intent getBeneficiaryRecordsIntent(Context context) {
        String[] items = new String[beneficiaryRecords.length];
        boolean more = false;
        for (int i = 0; i < beneficiaryRecords.length; i++) {
            items[i] = beneficiaryRecords[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 53);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Beneficiary List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are masked account numbers taken from column 0 of beneficiaryAccounts.
     */
    public final Intent getBeneficiaryAccountsIntent(Context context) {
        String[] items = new String[beneficiaryAccounts.length];
        boolean more = false;
        for (int i = 0; i < beneficiaryAccounts.length; i++) {
            // maskAccount shows the first four and last six characters, and returns numbers too
            // short to cut unchanged.
            items[i] = maskAccount(beneficiaryAccounts[i][0]);
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 84);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Beneficiary A/C List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of bankList under tag 68.
     */
    public final Intent getBankListIntent(Context context) {
        String[] items = new String[bankList.length];
        boolean more = false;
        for (int i = 0; i < bankList.length; i++) {
            items[i] = bankList[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 68);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Bank List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of locationList under tag 69.
     */
    public final Intent getLocationListIntent(Context context) {
        String[] items = new String[locationList.length];
        boolean more = false;
        for (int i = 0; i < locationList.length; i++) {
            items[i] = locationList[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 69);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Location List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of cardRecords under tag 249.
     */
    public final Intent getSelectCardIntent(Context context) {
        String[] items = new String[cardRecords.length];
        boolean more = false;
        for (int i = 0; i < cardRecords.length; i++) {
            items[i] = cardRecords[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 249);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Select Card");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Numbers items from the running count instead of showing row data.
     */
    public final Intent getAtmListIntent(Context context) {
        String[] items = new String[atms.length];
        // itemCount must hold a number. Example: itemCount "15" with 5 rows gives a first number
        // of 10, so the labels run "ATM 10" to "ATM 14".
        int firstNumber = Integer.parseInt(StaticStore.navigator.itemCount.trim()) - atms.length;
        for (int i = 0; i < atms.length; i++) {
            items[i] = "ATM " + (i + firstNumber);
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 70);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "ATM List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Same numbering as getAtmListIntent: itemCount minus the number of branches gives the first
     * number, and a non-numeric itemCount throws.
     */
    public final Intent getBranchListIntent(Context context) {
        String[] items = new String[branches.length];
        int firstNumber = Integer.parseInt(StaticStore.navigator.itemCount.trim()) - branches.length;
        for (int i = 0; i < branches.length; i++) {
            items[i] = "Branch " + (i + firstNumber);
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 71);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Branch List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 0 of ifscList under tag 73.
     */
    public final Intent getIfscListIntent(Context context) {
        String[] items = new String[ifscList.length];
        boolean more = false;
        for (int i = 0; i < ifscList.length; i++) {
            items[i] = ifscList[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 73);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "IFSC List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of registeredBillerList under tag 74.
     */
    public final Intent getRegisteredBillerListIntent(Context context) {
        String[] items = new String[registeredBillerList.length];
        boolean more = false;
        for (int i = 0; i < registeredBillerList.length; i++) {
            items[i] = registeredBillerList[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 74);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Registered Biller List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 1 of selectableBeneficiaries under tag 78, whereas
     * getBeneficiaryChoiceIntent uses column 0 of another table under tag 79.
     */
    public final Intent getSelectableBeneficiaryIntent(Context context) {
        String[] items = new String[selectableBeneficiaries.length];
        for (int i = 0; i < selectableBeneficiaries.length; i++) {
            items[i] = selectableBeneficiaries[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 78);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Select Beneficiary");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 0 of beneficiaryChoices under tag 79.
     */
    public final Intent getBeneficiaryChoiceIntent(Context context) {
        String[] items = new String[beneficiaryChoices.length];
        boolean more = false;
        for (int i = 0; i < beneficiaryChoices.length; i++) {
            items[i] = beneficiaryChoices[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 79);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Select Beneficiary");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Icon list of three feedback actions under tag 75; icons and labels line up by position.
     */
    public final Intent getFeedbackIntent(Context context) {
        isImageTextList = true;
        listIcons = new int[]{com.vellanix.banking.R.drawable.li_registration, com.vellanix.banking.R.drawable.li_rechare_enquiry,
                com.vellanix.banking.R.drawable.li_benef_details};
        String[] items = {"Register", "Status Enquiry", "Transaction Timeout Count"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 75);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Feedback");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    /**
     * Fixed cheque leaf counts offered as labels under tag 137.
     */
    public final Intent getChequeLeafIntent(Context context) {
        String[] items = {"25", "50", "100"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 137);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Select Number of Cheque Leaf");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Each label reads "Rs.<column 1> on <column 0>", so a row {"01-01","500"} shows "Rs.500 on
     * 01-01".
     */
    public final Intent getStatusIntent(Context context) {
        String[] items = new String[statusEntries.length];
        for (int i = 0; i < statusEntries.length; i++) {
            // Column order here is amount 1 and date 0; the forgot-PIN and cancel lists read
            // amount from 2 and date from 1.
            items[i] = "Rs." + statusEntries[i][1] + " on " + statusEntries[i][0];
        }
        new StringBuilder(">>>>>menuItem").append(items.length);
        StaticStore.log();
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 86);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Status");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        new StringBuilder("INSIDE METHOD").append(intent);
        StaticStore.log();
        return intent;
    }

    /**
     * Labels read "Rs.<column 2> on <column 1>" from forgotPinEntries under tag 87.
     */
    public final Intent getForgotPinIntent(Context context) {
        String[] items = new String[forgotPinEntries.length];
        for (int i = 0; i < forgotPinEntries.length; i++) {
            items[i] = "Rs." + forgotPinEntries[i][2] + " on " + forgotPinEntries[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 87);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Forgot PIN");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels read "Rs.<column 2> on <column 1>" from cancelEcashEntries under tag 88.
     */
    public final Intent getCancelEcashIntent(Context context) {
        String[] items = new String[cancelEcashEntries.length];
        for (int i = 0; i < cancelEcashEntries.length; i++) {
            items[i] = "Rs." + cancelEcashEntries[i][2] + " on " + cancelEcashEntries[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 88);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Cancel eCash");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Reads payeeRecords through StaticStore.navigator, the same table getPayeeRecordsIntent lists
     * under tag 101, here under tag 242 with its own header.
     */
    public final Intent getMerchantListIntent(Context context) {
        String[] items = new String[StaticStore.navigator.payeeRecords.length];
        boolean more = false;
        for (int i = 0; i < StaticStore.navigator.payeeRecords.length; i++) {
            items[i] = StaticStore.navigator.payeeRecords[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 242);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Select Merchant");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of registeredPayees under tag 110.
     */
    public final Intent getRegisteredPayeesIntent(Context context) {
        String[] items = new String[registeredPayees.length];
        boolean more = false;
        for (int i = 0; i < items.length; i++) {
            items[i] = registeredPayees[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 110);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Beneficiary List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of registeredPayeeItems under tag 111.
     */
    public final Intent getRegisteredPayeeItemsIntent(Context context) {
        String[] items = new String[registeredPayeeItems.length];
        boolean more = false;
        for (int i = 0; i < items.length; i++) {
            items[i] = registeredPayeeItems[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 111);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Beneficiary List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of impsAccountBeneficiaries under tag 112.
     */
    public final Intent getRegisteredPayeeEntriesIntent(Context context) {
        String[] items = new String[impsAccountBeneficiaries.length];
        boolean more = false;
        for (int i = 0; i < items.length; i++) {
            items[i] = impsAccountBeneficiaries[i][0];
            new StringBuilder(" menuItem[i] > > >> >> ").append(items[i]);
            StaticStore.log();
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 112);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Beneficiary List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Each label is eight X characters followed by column 0 of accountSuffixes.
     */
    public final Intent getSelectAccountIntent(Context context) {
        String[] items = new String[accountSuffixes.length];
        boolean more = false;
        for (int i = 0; i < items.length; i++) {
            // A suffix "4321" shows as "XXXXXXXX4321"; the row supplies only the visible end of
            // the number.
            items[i] = "XXXXXXXX" + accountSuffixes[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 91);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Select A/C");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Fixed salutations; the header comes from StaticStore.titleHeader, so it reflects whichever
     * screen set it last.
     */
    public final Intent getTitleIntent(Context context) {
        String[] items = {"Mr.", "Mrs.", "Ms."};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 103);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", StaticStore.titleHeader);
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed two-item choice under tag 9.
     */
    public final Intent getWithinBankTransferIntent(Context context) {
        String[] items = {"Mobile-to-Mobile", "Mobile-to-Account"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 9);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Fund Transfer - Within Bank");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Icon list of two locator choices under tag 36; icons and labels line up by position.
     */
    final Intent buildLocatorIntent(Context context) {
        isImageTextList = true;
        listIcons = new int[]{com.vellanix.banking.R.drawable.li_atm, com.vellanix.banking.R.drawable.li_branch};
        String[] items = {"ATM", "Branch"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 36);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Locator");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    /**
     * Icon list of three banking services under tag 121; icons and labels line up by position.
     */
    public final Intent buildBankingIntent(Context context) {
        isImageTextList = true;
        listIcons = new int[]{com.vellanix.banking.R.drawable.li_balance_enquiry, com.vellanix.banking.R.drawable.li_ministatement,
                com.vellanix.banking.R.drawable.li_fund_transfer};
        String[] items = {"Balance Enquiry", "Mini Statement", "Fund Transfer"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 121);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Banking");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    /**
     * Labels are column 0 of beneficiaryFavorites; the caller supplies the tag, and the header is
     * always "Beneficiary List".
     */
    public final Intent buildFavoriteListIntent(Context context, int listIndex) {
        String[] items = new String[beneficiaryFavorites.length];
        for (int i = 0; i < beneficiaryFavorites.length; i++) {
            items[i] = beneficiaryFavorites[i][0];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", listIndex);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Beneficiary List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 1 of beneficiaries under tag 20; the header comes from the caller.
     */
    public final Intent getCorporateItemsIntent(String header, Context context) {
        String[] items = new String[beneficiaries.length];
        for (int i = 0; i < beneficiaries.length; i++) {
            items[i] = beneficiaries[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 20);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", header);
        if (this.hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    // Decodes an incoming message, dispatches it or announces it, and stores it in the inbox when required.
    public final void processIncomingMessage(Context context, String message) {
        try {
            StaticStore.log();
            // A background message sets StaticStore.hasBackgroundMessage, and
            // hasPendingInboxMessage starts false for every message.
            if (this.isBackgroundMessage) {
                StaticStore.hasBackgroundMessage = true;
            }
            hasPendingInboxMessage = false;
            // The result is not kept, but the call throws for messages shorter than four
            // characters, ending processing through the outer catch.
            message.substring(2, 4);
            StaticStore.log();
            // An AF reply resets every account slot and code to "0" and writes them out.
            // persistState then takes its plain-text branch, because the default becomes the
            // one-character "0".
            if (message.substring(0, 2).toUpperCase().trim().equals("AF")) {
                int index = 0;
                try {
                    for (; index < StaticStore.accounts.length; index++) {
                        StaticStore.accounts[index] = "0";
                        StaticStore.accountCodes[index] = "0";
                    }
                    StaticStore.navigator.persistState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Except for Z6, placeholder characters are mapped back: '=' to '~', '@' to '|' (not
            // for BW) and '^' to '/' (not for 5T, 2T or 8T). Example: "BE00 A=B@C^D" becomes "BE00
            // A~B|C/D".
            if (!message.startsWith("Z6")) {
                message = replaceChar(message, "~", '=');
                if (!message.startsWith("BW")) {
                    StaticStore.log();
                    message = replaceChar(message, "|", '@');
                }
                if (!message.startsWith("5T") && !message.startsWith("2T") && !message.startsWith("8T")) {
                    message = replaceChar(message, "/", '^');
                }
            }
            // Stripping ";BID:" first keeps it out of txnId, which takes everything after
            // "TXNID:".
            if (message.indexOf(";BID:") != -1) {
                message = message.substring(0, message.indexOf(";BID:"));
            }
            // TF00 messages leave txnId unchanged; every other message containing the marker
            // overwrites it.
            if (!message.startsWith("TF00") && message.indexOf("TXNID:") != -1) {
                txnId = message.substring(message.trim().indexOf("TXNID:") + 6);
            }
            // BE00 and MS00 get "^" and the default account appended. This runs after the '^'
            // mapping, so the added '^' is not turned into '/'.
            if (message.startsWith("BE00") || message.startsWith("MS00")) {
                StaticStore.log();
                message = message + "^" + StaticStore.defaultAccount;
                StaticStore.log();
            }
            String title;
            // title names the message in toasts. Fixed prefixes are checked first, then a few
            // grouped codes, then the form definitions.
            if (message.startsWith("N1")) {
                saveToInbox = true;
                title = "Billpay notification";
            } else if (message.startsWith("Y1")) {
                saveToInbox = true;
                title = "Promotional Campaign";
            } else if (message.startsWith("N2")) {
                title = "Fees Payment notification";
            } else if (message.startsWith("K1")) {
                title = "Fund Transfer - To Account No.";
            } else if (message.startsWith("1U")) {
                title = "Fund Transfer - To AADHAAR No.";
            } else if (!message.startsWith("3U")) {
                if (!message.startsWith("5U")) {
                    if (message.startsWith("CT")) {
                        title = "IRCTC Card Issuence";
                    } else if (message.startsWith("TC")) {
                        title = "IRCTC Top Up";
                    } else if (message.startsWith("QT") || message.startsWith("QM") || message.startsWith("QN")) {
                        title = "Quick Fund Transfer";
                    } else if (message.startsWith("2D") || message.startsWith("3D") || message.startsWith("4D") || message.startsWith("5D")
                            || message.startsWith("6D") || message.startsWith("7D") || message.startsWith("8U")) {
                        title = "Beneficiary Deregistration";
                    } else if (message.startsWith("K3") || message.startsWith("2I")) {
                        title = "Beneficiary Registration";
                    } else if (!message.startsWith("K5") && !message.startsWith("PM")) {
                        if (message.startsWith("FR")) {
                            title = "FD Enquiry Request";
                        } else if (!message.startsWith("DX") && !message.startsWith("DZ")) {
                            // Fallback: the title of the last form definition whose code,
                            // characters 2 to 4 of column 1, starts the message. Every non-empty
                            // definition needs a column 1 of at least four characters; with no
                            // match the title stays empty.
                            title = "";
                            for (int i = 0; i < StaticStore.formDefinitions.length; i++) {
                                if (StaticStore.formDefinitions[i].length > 0
                                        && message.startsWith(StaticStore.formDefinitions[i][1].substring(2, 4))) {
                                    title = StaticStore.formDefinitions[i][0];
                                }
                            }
                        } else {
                            title = "Ad-hoc Bill Payment";
                        }
                    } else {
                        title = "Beneficiary Payment";
                    }
                } else {
                    title = "Beneficiary Payment";
                }
            } else {
                title = "Beneficiary Registration";
            }
            // CN00 is split by its ';' count: exactly three gives Shopping, and any other count
            // gives Payment Only. Z400 overrides any earlier title.
            if (message.startsWith("CN00")) {
                if (countChar(message, ';') == 3) {
                    title = "Shopping";
                } else {
                    title = "Payment Only";
                }
            } else if (message.startsWith("Z400")) {
                title = "Application Upgrade";
            }
            new StringBuilder("isProcessing  ==> ").append(isProcessing);
            StaticStore.log();
            int notifyUser;
            // notifyUser records whether a stored message still needs a toast further down.
            if (this.isBackgroundMessage) {
                // Background messages with these codes are routed at once; every other background
                // message only raises a toast, is marked for the inbox and leaves notifyUser at 0.
                if (message.startsWith("Z1") || message.startsWith("Z7") || message.startsWith("Z8") || message.startsWith("Z9")
                        || message.startsWith("FU00") || message.startsWith("OU00")) {
                    dispatchResponse(context, message);
                    notifyUser = 1;
                } else {
                    StaticStore.showMessage(context, "New " + title + " message received in inbox");
                    saveToInbox = true;
                    hasPendingInboxMessage = true;
                    notifyUser = 0;
                }
            } else if (!StaticStore.suppressResponse && message.startsWith(StaticStore.expectedResponseCode)) {
                // PC00 is routed without clearing the waiting state; other awaited replies end the
                // wait first, and all but CM and GT are marked for the inbox.
                if (message.startsWith("PC00")) {
                    dispatchResponse(context, message);
                } else {
                    StaticStore.log();
                    saveToInbox = false;
                    StaticStore.log();
                    isProcessing = false;
                    StaticStore.isWaitingForResponse = false;
                    // CM and GT replies are routed but never marked for the inbox here.
                    if (!message.startsWith("CM") && !message.startsWith("GT")) {
                        saveToInbox = true;
                    }
                    dispatchResponse(context, message);
                    hasPendingInboxMessage = false;
                }
                notifyUser = 0;
            } else if (!message.startsWith("NC") || StaticStore.isPermitted) {
                notifyUser = 1;
            } else {
                // An NC message while not permitted is routed and filed as a background message
                // with a pending inbox entry.
                saveToInbox = true;
                dispatchResponse(context, message);
                this.isBackgroundMessage = true;
                hasPendingInboxMessage = true;
                notifyUser = 0;
            }
            int storeMessage;
            // These codes are always stored, and B4 and B8 just after are forced in the same way.
            if (!message.startsWith("N1") && !message.startsWith("N2") && !message.startsWith("Z4") && !message.startsWith("Y1")
                    && !message.startsWith("DZ") && !message.startsWith("DM") && !message.startsWith("K1") && !message.startsWith("K3")
                    && !message.startsWith("K5") && !message.startsWith("6D")) {
                storeMessage = 0;
            } else {
                saveToInbox = true;
                StaticStore.log();
                storeMessage = 1;
            }
            // B4 and B8 are stored whatever the branches above decided.
            if (message.startsWith("B4") || message.startsWith("B8")) {
                saveToInbox = true;
                storeMessage = 1;
            }
            int showInInbox;
            // showInInbox is 0 for the codes listed and whenever StaticStore.skipInbox is set; in
            // that case saveToInbox is also cleared, so the message is never added.
            if (!message.startsWith("AI") && !message.startsWith("AR") && !message.startsWith("CS") && !message.startsWith("IS")
                    && !message.startsWith("T1") && !message.startsWith("M1") && !message.startsWith("M2") && !message.startsWith("AS")
                    && !message.startsWith("ML") && !message.startsWith("I2") && !message.startsWith("I3") && !message.startsWith("IL")
                    && !message.startsWith("PL") && !message.startsWith("F1") && !message.startsWith("F2") && !message.startsWith("F4")
                    && !message.startsWith("Q7") && !message.startsWith("Q1") && !message.startsWith("B2") && !message.startsWith("B3")
                    && !message.startsWith("Y3") && !message.startsWith("B5") && !message.startsWith("1B") && !message.startsWith("B9")
                    && !message.startsWith("BZ") && !message.startsWith("Q9") && !message.startsWith("QB") && !message.startsWith("T1")
                    && !message.startsWith("T2") && !message.startsWith("T3") && !message.startsWith("A1") && !message.startsWith("SP")
                    && !message.startsWith("W3") && !message.startsWith("IM") && !message.startsWith("2L") && !message.startsWith("3L")
                    && !message.startsWith("4L") && !message.startsWith("5L") && !message.startsWith("6L") && !message.startsWith("P5")
                    && !message.startsWith("D5") && !message.startsWith("D6") && !message.startsWith("OU") && !message.startsWith("FU")
                    && !message.startsWith("AF") && !message.startsWith("NC") && !message.startsWith("V2") && !message.startsWith("V4")
                    && !message.startsWith("RM") && !message.startsWith("CE") && !message.startsWith("SE") && !message.startsWith("PF")
                    && !message.startsWith("B9") && !message.startsWith("BX") && !message.startsWith("I5") && !message.startsWith("R0")
                    && !message.startsWith("S1") && !message.startsWith("S2") && !message.startsWith("E5") && !message.startsWith("GP")
                    && !message.startsWith("D7") && !message.startsWith("D9") && !message.startsWith("4W") && !message.startsWith("M9")
                    && !message.startsWith("V6") && !message.startsWith("4T") && !message.startsWith("7T") && !message.startsWith("8T")
                    && !message.startsWith("P2") && !message.startsWith("1T") && !message.startsWith("2T") && !message.startsWith("3T")
                    && !message.startsWith("SY") && !message.startsWith("TF") && !StaticStore.skipInbox && !message.startsWith("4U")
                    && !message.startsWith("TH") && !message.startsWith("6U") && !message.startsWith("7U") && !message.startsWith("TP")
                    && !message.startsWith("CH") && !message.startsWith("M3") && !message.startsWith("RA") && !message.startsWith("Q2")
                    && !message.startsWith("W1") && !message.startsWith("AB") && !message.startsWith("T4") && !message.startsWith("I4")
                    && !message.startsWith("SC") && !message.startsWith("R5") && !message.startsWith("R6") && !message.startsWith("RS")
                    && !message.startsWith("2U") && !message.startsWith("DX") && !message.startsWith("DY") && !message.startsWith("DW")
                    && !message.startsWith("DT") && !message.startsWith("Z6") && !message.startsWith("BW") && !message.startsWith("2B")
                    && !message.startsWith("1B") && !message.startsWith("ZP") && !message.startsWith("OG") && !message.startsWith("OV")
                    && !message.startsWith("K2") && !message.startsWith("1I") && !message.startsWith("7L") && !message.startsWith("3I")
                    && !message.startsWith("HL")) {
                // When the user keeps messages in the inbox, every message not excluded above is
                // stored, except CM and GT.
                if (!message.startsWith("CM") && !message.startsWith("GT") && StaticStore.saveMessageInInbox) {
                    saveToInbox = true;
                    storeMessage = 1;
                }
                showInInbox = 1;
            } else {
                saveToInbox = false;
                showInInbox = 0;
            }
            StaticStore.log();
            // Final override: these codes are never stored, whatever was decided above.
            if (message.startsWith("CM00") || message.startsWith("FU") || message.startsWith("OU") || message.startsWith("OC")
                    || message.startsWith("NC") || message.startsWith("AF00") || message.startsWith("GT")) {
                saveToInbox = false;
                storeMessage = 0;
            }
            // storeMessage alone decides whether the inbox array is touched; a message that only
            // toasted in the background branch is not added here unless its code forces storage.
            if (storeMessage != 0) {
                // responseMessages is filled from AccountStore only while it is still null, so
                // later messages are added to the array already in memory.
                responseMessages = responseMessages == null
                        ? AccountStore.loadMessages(AccountStore.storeName, responseMessages) : responseMessages;
                new StringBuilder("**** responseMessages Array==> ").append(Arrays.deepToString(responseMessages));
                StaticStore.log();
                // notifyUser is 1 for the background codes routed at once and for foreground
                // messages that were not routed. BE, MS and FT take their configured titles, and
                // PC a fixed one.
                if (notifyUser != 0) {
                    if (message.startsWith("BE")) {
                        title = StaticStore.balanceEnquiryTitle;
                    } else if (message.startsWith("MS")) {
                        title = StaticStore.miniStatementTitle;
                    } else if (message.startsWith("FT")) {
                        title = StaticStore.fundTransferTitle;
                    } else if (message.startsWith("PC")) {
                        title = "Change mPIN";
                    }
                    saveToInbox = true;
                    StaticStore.log();
                    // The toast names the message and appears only for messages that will be
                    // listed in the inbox.
                    if (showInInbox != 0) {
                        Toast.makeText(context, "New " + title + " message received in inbox", Toast.LENGTH_SHORT).show();
                        StaticStore.log();
                    }
                }
                // The stored copy starts with 'Y' (unread) when it came in the background and was
                // not the awaited reply while processing, otherwise 'N'. buildInboxIntent later
                // shows these as U and R. The check reads expectedResponseCode before it is reset
                // below.
                if (saveToInbox && showInInbox != 0) {
                    responseMessages = AccountStore.addMessage(responseMessages,
                            new StringBuilder().append(this.isBackgroundMessage
                                    && (!isProcessing || !message.startsWith(StaticStore.expectedResponseCode)) ? "Y" : "N")
                                    .append(message).toString(), AccountStore.storeName);
                }
            }
            // && binds tighter than ||, so this block runs for the awaited reply, or for PC00
            // while not yet permitted.
            if (message.startsWith(StaticStore.expectedResponseCode) || message.startsWith("PC00") && !StaticStore.isPermitted) {
                // The expected code is cleared to "0" except when AF is awaited, which stays
                // expected after its reply; the request time always returns to 0.
                if (!StaticStore.expectedResponseCode.equals("AF")) {
                    StaticStore.expectedResponseCode = "0";
                }
                StaticStore.requestTime = 0L;
                // Settings are saved when permitted and inbox saving is on. The first PC00 before
                // permission instead grants permission and then saves, so the permitted flag
                // reaches the profile record.
                if (!StaticStore.saveMessageInInbox || !StaticStore.isPermitted) {
                    if (!StaticStore.isPermitted && message.startsWith("PC00")) {
                        StaticStore.isPermitted = true;
                        saveSettings(context);
                    }
                } else {
                    saveSettings(context);
                }
                isProcessing = false;
            }
            // Reset on every successful pass, so a caller must set isBackgroundMessage again
            // before each background message.
            this.isBackgroundMessage = false;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Icon list of three services under tag 122; icons and labels line up by position.
     */
    public final Intent buildOtherServicesIntent(Context context) {
        isImageTextList = true;
        listIcons = new int[]{com.vellanix.banking.R.drawable.li_stopcheque, com.vellanix.banking.R.drawable.li_cheque_status,
                com.vellanix.banking.R.drawable.li_transaction_history};
        String[] items = {"Stop Cheque", "Cheque Status", "Transaction History"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 122);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Other Services");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    // Opens the inbox message at the position and marks it read.
    public final Intent openInboxMessage(Context context, int position) {
        // -1 means no selection, and the current intent is returned unchanged.
        if (position != -1) {
            try {
                String message = inboxMessages[position];
                try {
                    // The first character is the read flag, so routing sees only the message body;
                    // a failure there is printed and the read flag is still handled.
                    dispatchResponse(context, message.substring(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only unread entries are rewritten: the flag flips to 'N' in inboxMessages,
                // syncReadStatus copies it into responseMessages, and that array is saved through
                // AccountStore.
                if (message.substring(0, 1).equals("Y")) {
                    inboxMessages[position] = "N" + message.substring(1);
                    syncReadStatus();
                    responseMessages = AccountStore.saveMessages(responseMessages, AccountStore.storeName);
                }
                saveToInbox = true;
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * Labels are column 0 of cardBeneficiaries. The code picks the tag: V2 gives tag 107 with more
     * true, V4 gives tag 108 with more false, and any other code adds neither extra.
     */
    public final Intent buildSelectBeneficiaryV2Intent(Context context, String code) {
        String[] items = new String[cardBeneficiaries.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = cardBeneficiaries[i][0];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Select Beneficiary");
        // hasMore does not change the result: both branches set the same extras for each code.
        if (this.hasMore) {
            if (!code.equals("V2")) {
                if (code.equals("V4")) {
                    intent.putExtra("listIndex", 108);
                    intent.putExtra("more", false);
                }
            } else {
                intent.putExtra("listIndex", 107);
                intent.putExtra("more", true);
            }
        } else if (!code.equals("V2")) {
            if (code.equals("V4")) {
                intent.putExtra("listIndex", 108);
                intent.putExtra("more", false);
            }
        } else {
            intent.putExtra("listIndex", 107);
            intent.putExtra("more", true);
        }
        return intent;
    }

    /**
     * Fixed five-item menu under tag 10 with a caller-supplied header; getTransferMenuIntent shows
     * the same labels under tag 211.
     */
    public final Intent getWithinBankMenuIntent(String header, Context context) {
        String[] items = {"Quick Fund Transfer", "Beneficiary Registration", "Beneficiary Payment",
                "Beneficiary Details", "Beneficiary Deregistration"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 10);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", header);
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed two-item choice under tag 8.
     */
    public final Intent buildFundTransferIntent(Context context) {
        String[] items = {"Within Bank", "Other Bank"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 8);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Fund Transfer");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Rebuilds the list saved for the current StaticStore.listDepth from the per-level arrays
     * (labels, tag, header, more flag and icon flag), and adds the selectedIndex extra.
     * restoreListPending is cleared first. The depth must index every saved array.
     */
    public final Intent buildDynamicListIntent(Context context, int selectedIndex) {
        StaticStore.restoreListPending = false;
        String[] items = StaticStore.levelValues[StaticStore.listDepth];
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", StaticStore.savedListIndexes[StaticStore.listDepth]);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", StaticStore.levelTitles[StaticStore.listDepth]);
        intent.putExtra("more", StaticStore.levelEnabled[StaticStore.listDepth]);
        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("isImageTextList", StaticStore.savedImageFlags[StaticStore.listDepth]);
        StaticStore.log();
        return intent;
    }

    /**
     * Same five labels as getWithinBankMenuIntent, under tag 211.
     */
    public final Intent getTransferMenuIntent(String header, Context context) {
        String[] items = {"Quick Fund Transfer", "Beneficiary Registration", "Beneficiary Payment",
                "Beneficiary Details", "Beneficiary Deregistration"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 211);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", header);
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Icon list whose contents depend on the build type; icons and labels are chosen together, so
     * they always line up by position.
     */
    public final Intent buildMySetupIntent(Context context) {
        isImageTextList = true;
        String[] items;
        // OTP builds leave out "Save Message in Inbox" and its icon, so that build offers three
        // items instead of four.
        if (!StaticStore.isOTPBuild) {
            listIcons = new int[]{com.vellanix.banking.R.drawable.li_account_fetch, com.vellanix.banking.R.drawable.li_save_msg_in_inbox,
                    com.vellanix.banking.R.drawable.li_configure_emailid, com.vellanix.banking.R.drawable.li_change_app_pwd};
            items = new String[]{"Account Fetch", "Save Message in Inbox", "Configure/Update E-mail ID",
                    "Change Login Password"};
        } else {
            listIcons = new int[]{com.vellanix.banking.R.drawable.li_account_fetch, com.vellanix.banking.R.drawable.li_configure_emailid,
                    com.vellanix.banking.R.drawable.li_change_app_pwd};
            items = new String[]{"Account Fetch", "Configure/Update E-mail ID", "Change Login Password"};
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 12);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "My Setup");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    /**
     * Fixed five-item menu under tag 42 with a caller-supplied header.
     */
    public final Intent getOtherBankMenuIntent(String header, Context context) {
        String[] items = {"Beneficiary Registration", "Beneficiary Payment", "Beneficiary Details",
                "Beneficiary Deregistration", "IFSC/Bank Search"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 42);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", header);
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed four-item card bill payment menu under tag 127.
     */
    public final Intent getVisaCardBillPaymentIntent(Context context) {
        String[] items = {"Beneficiary Registration", "Visa Card Payment", "Beneficiary Deregistration",
                "Beneficiary Details"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 127);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Visa Card Bill Payment");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Labels are column 1 of products under tag 125.
     */
    public final Intent getProductInterestedIntent(Context context) {
        String[] items = new String[products.length];
        for (int i = 0; i < products.length; i++) {
            items[i] = products[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 125);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Product Interested");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 0 of payeeRecords under tag 101.
     */
    public final Intent getPayeeRecordsIntent(Context context) {
        String[] items = new String[payeeRecords.length];
        boolean more = false;
        for (int i = 0; i < payeeRecords.length; i++) {
            items[i] = payeeRecords[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 101);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Select Beneficiary");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of payeeItems under tag 210.
     */
    public final Intent getPayeeItemsIntent(Context context) {
        String[] items = new String[payeeItems.length];
        boolean more = false;
        for (int i = 0; i < payeeItems.length; i++) {
            items[i] = payeeItems[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 210);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Select Beneficiary");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Labels are column 0 of payeeEntries under tag 102.
     */
    public final Intent getPayeeEntriesIntent(Context context) {
        String[] items = new String[payeeEntries.length];
        boolean more = false;
        for (int i = 0; i < payeeEntries.length; i++) {
            items[i] = payeeEntries[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 102);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Beneficiary List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Fixed five-item request menu under tag 3.
     */
    public final Intent getRequestToBankIntent(Context context) {
        String[] items = {"Request for Cheque Book", "Request for A/C Statement", "Request for Loan",
                "Request for Credit Card", "Request for New A/C"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 3);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Request to Bank");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed three-item term choice under tag 200.
     */
    public final Intent getDepositProductIntent(Context context) {
        String[] items = {"Short Term(Up to 1 yr)", "Long Term(B/W 1 Yr to 10 Yr)", "Special Tenor"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 200);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Deposit Product");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed list of 1 to 10 years under tag 201.
     */
    public final Intent getLongTermDepositIntent(Context context) {
        String[] items = {"1 Year", "2 Years", "3 Years", "4 Years", "5 Years", "6 Years", "7 Years", "8 Years",
                "9 Years", "10 Years"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 201);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Long Term Deposit");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed list of three day counts under tag 202.
     */
    public final Intent getSpecialTenorIntent(Context context) {
        String[] items = {"200 Days", "400 Days", "999 Days"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 202);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Special Tenor");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed two-item maturity choice under tag 203.
     */
    public final Intent getMaturityInstructionsIntent(Context context) {
        String[] items = {"Auto Renew for same Tenor", "Credit to my linked Savings / Current"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 203);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Maturity Instructions");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed two-item interest choice under tag 204.
     */
    public final Intent getInterestInstructionsIntent(Context context) {
        String[] items = {"Simple Interest (Credit to Account)", "Compound Interest (Reinvestment)"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 204);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Interest Instructions");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed two-item deposit type choice under tag 206.
     */
    public final Intent getDepositTypeIntent(Context context) {
        String[] items = {"NRE", "NRO"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 206);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Deposit Type");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Fixed list of 1 to 3 years under tag 207, shown with the header "Deposit Type".
     */
    public final Intent getDepositYearsIntent(Context context) {
        String[] items = {"1 Year", "2 Years", "3 Years"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 207);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Deposit Type");
        intent.putExtra("more", false);
        return intent;
    }

    // Builds the inbox list: a title per stored message and "U"/"R" for unread/read.
    public final Intent buildInboxIntent(Context context) {
        // The inbox has no icons, so the flag is cleared before the list is built.
        isImageTextList = false;
        // Always reloads from AccountStore; a null result shows an empty inbox.
        responseMessages = AccountStore.loadMessages(AccountStore.storeName, responseMessages);
        String[] messages;
        if (responseMessages == null) {
            messages = new String[0];
        } else {
            messages = responseMessages;
        }
        String[] titles = new String[messages.length];
        String[] statuses = new String[messages.length];
        for (int i = 0; i < messages.length; i++) {
            String title;
            resolved: {
                // Character 0 is the read flag, so the code is characters 1 and 2 and each entry
                // needs at least three characters. A break to a label lands on the title set just
                // after that block, and the first test that matches wins. Early codes: N1 Billpay,
                // N2 Fees, Y1 Promotional, Z4 Upgrade, B4 Biller Registration, B8 Ad-hoc, K1 and
                // 1U fund transfers, 3U Registration, 5U Payment, 8U and 2D to 7D Deregistration,
                // QT/QM/QN Quick Fund Transfer, CT Generate Card, TC Topup, TH Transaction
                // History, 5T Recharge, 1I/2I Merchant Registration, PI IMPS Merchant Payment, R6
                // Mobile Recharge.
                if (messages[i].substring(1, 3).startsWith("N1")) {
                    title = "Billpay notification";
                } else if (messages[i].substring(1, 3).startsWith("N2")) {
                    title = "Fees Payment notification";
                } else if (messages[i].substring(1, 3).startsWith("Y1")) {
                    title = "Promotional Campaign";
                } else if (messages[i].substring(1, 3).startsWith("Z4")) {
                    title = "Application Upgrade";
                } else if (messages[i].substring(1, 3).startsWith("B4")) {
                    title = "Biller Registration";
                } else if (!messages[i].substring(1, 3).startsWith("B8")) {
                    if (messages[i].substring(1, 3).startsWith("K1")) {
                        title = "Fund Transfer - To Account No.";
                    } else if (!messages[i].substring(1, 3).startsWith("1U")) {
                        if (!messages[i].substring(1, 3).startsWith("3U")) {
                            if (!messages[i].substring(1, 3).startsWith("5U")) {
                                deregistration: {
                                    if (!messages[i].substring(1, 3).startsWith("8U")) {
                                        if (messages[i].substring(1, 3).startsWith("QT")
                                                || messages[i].substring(1, 3).startsWith("QM")
                                                || messages[i].substring(1, 3).startsWith("QN")) {
                                            title = "Quick Fund Transfer";
                                            break resolved;
                                        }
                                        if (!messages[i].substring(1, 3).startsWith("2D")
                                                && !messages[i].substring(1, 3).startsWith("3D")
                                                && !messages[i].substring(1, 3).startsWith("4D")
                                                && !messages[i].substring(1, 3).startsWith("5D")
                                                && !messages[i].substring(1, 3).startsWith("6D")
                                                && !messages[i].substring(1, 3).startsWith("7D")
                                                && !messages[i].substring(1, 3).startsWith("8U")) {
                                            if (!messages[i].substring(1, 3).startsWith("CT")) {
                                                if (messages[i].substring(1, 3).startsWith("TC")) {
                                                    title = "Topup";
                                                    break resolved;
                                                }
                                                if (!messages[i].substring(1, 3).startsWith("TH")) {
                                                    recharge: {
                                                        if (!messages[i].substring(1, 3).startsWith("5T")) {
                                                            merchantRegistration: {
                                                                if (!messages[i].substring(1, 3).startsWith("1I")
                                                                        && !messages[i].substring(1, 3).startsWith("2I")) {
                                                                    impsMerchantPayment: {
                                                                        if (!messages[i].substring(1, 3).startsWith("PI")) {
                                                                            if (!messages[i].substring(1, 3).startsWith("R6")) {
                                                                                if (messages[i].substring(1, 3).startsWith("TH")) {
                                                                                    title = "Transaction History";
                                                                                    break resolved;
                                                                                }
                                                                                if (messages[i].substring(1, 3).startsWith("5T")) {
                                                                                    break recharge;
                                                                                }
                                                                                if (messages[i].substring(1, 3).startsWith("BD")) {
                                                                                    break deregistration;
                                                                                }
                                                                                // R7, HC and HL all end on the title Card Hotlist.
                                                                                if (!messages[i].substring(1, 3).startsWith("R7")) {
                                                                                    if (!messages[i].substring(1, 3).startsWith("HC")) {
                                                                                        // Codes already tested above keep their earlier
                                                                                        // title. New codes in this chain: 5L, BD, 6D and 7U
                                                                                        // give Beneficiary Deregistration, 3I and PM
                                                                                        // Merchant Payment, 1T Recharge, K4, 4U and K5
                                                                                        // Beneficiary Payment, CH Generate Card, K2 and 2U
                                                                                        // Registration, 6L DeRegistration, 4W and 6U
                                                                                        // Details, 7L and 7D Merchant Deregistration, M9
                                                                                        // Merchant Details, TP Top-up, MO Generate OTP, DX
                                                                                        // and DZ Ad-hoc.
                                                                                        if (messages[i].substring(1, 3).startsWith("5L")) {
                                                                                            break deregistration;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("PI")) {
                                                                                            break impsMerchantPayment;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("3I")) {
                                                                                            title = "Merchant Payment";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("QN")
                                                                                                || messages[i].substring(1, 3)
                                                                                                .startsWith("QM")) {
                                                                                            title = "Quick Fund Transfer";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("1T")) {
                                                                                            break recharge;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("QT")) {
                                                                                            title = "Quick Fund Transfer";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("1U")) {
                                                                                            title = "Fund Transfer - To AADHAAR No.";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("4U")
                                                                                                || messages[i].substring(1, 3)
                                                                                                .startsWith("K4")) {
                                                                                            title = "Beneficiary Payment";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("CH")) {
                                                                                            title = "Generate Card";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("K2")) {
                                                                                            title = "Beneficiary Registration";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("6L")) {
                                                                                            title = "Beneficiary DeRegistration";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("4W")) {
                                                                                            title = "Beneficiary Details";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("6D")) {
                                                                                            break deregistration;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("K4")
                                                                                                || messages[i].substring(1, 3)
                                                                                                .startsWith("K5")) {
                                                                                            title = "Beneficiary Payment";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("4W")) {
                                                                                            title = "Beneficiary Details";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("1I")) {
                                                                                            break merchantRegistration;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("7L")) {
                                                                                            title = "Merchant Deregistration";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("M9")) {
                                                                                            title = "Merchant Details";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("2U")) {
                                                                                            title = "Beneficiary Registration";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("7U")) {
                                                                                            break deregistration;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("6U")) {
                                                                                            title = "Beneficiary Details";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("8U")) {
                                                                                            title = "Beneficiary DeRegistration";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("4U")
                                                                                                || messages[i].substring(1, 3)
                                                                                                .startsWith("5U")) {
                                                                                            title = "Beneficiary Payment";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("TP")) {
                                                                                            title = "Top-up";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("5L")) {
                                                                                            break deregistration;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("3I")
                                                                                                || messages[i].substring(1, 3)
                                                                                                .startsWith("PM")) {
                                                                                            title = "Merchant Payment";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("7D")
                                                                                                || messages[i].substring(1, 3)
                                                                                                .startsWith("7D")) {
                                                                                            title = "Merchant Deregistration";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("MO")) {
                                                                                            title = "Generate OTP";
                                                                                            break resolved;
                                                                                        }
                                                                                        if (messages[i].substring(1, 3).startsWith("DX")
                                                                                                || messages[i].substring(1, 3)
                                                                                                .startsWith("DZ")) {
                                                                                            title = "Ad-hoc Bill Payment";
                                                                                            break resolved;
                                                                                        }
                                                                                        // Remaining codes take the title of the last form
                                                                                        // definition whose code equals theirs, or "Message"
                                                                                        // when none matches; every non-empty definition
                                                                                        // needs a column 1 of at least four characters.
                                                                                        if (!messages[i].substring(1, 3).startsWith("HL")
                                                                                                && !messages[i].substring(1, 3)
                                                                                                .startsWith("HC")) {
                                                                                            title = "";
                                                                                            for (int j = 0; j < StaticStore.formDefinitions.length; j++) {
                                                                                                if (StaticStore.formDefinitions[j].length > 0
                                                                                                        && StaticStore.formDefinitions[j][1]
                                                                                                        .substring(2, 4)
                                                                                                        .equals(messages[i].substring(1, 3))) {
                                                                                                    title = StaticStore.formDefinitions[j][0];
                                                                                                }
                                                                                            }
                                                                                            if (title != null && !title.equals("")) {
                                                                                                break resolved;
                                                                                            }
                                                                                            title = "Message";
                                                                                            break resolved;
                                                                                        }
                                                                                    }
                                                                                    title = "Card Hotlist";
                                                                                    break resolved;
                                                                                }
                                                                            }
                                                                            title = "Mobile Recharge";
                                                                            break resolved;
                                                                        }
                                                                    }
                                                                    title = "IMPS Merchant Payment";
                                                                    break resolved;
                                                                }
                                                            }
                                                            title = "Merchant Registration";
                                                            break resolved;
                                                        }
                                                    }
                                                    title = "Recharge";
                                                    break resolved;
                                                }
                                                title = "Transaction History";
                                                break resolved;
                                            }
                                            title = "Generate Card";
                                            break resolved;
                                        }
                                    }
                                }
                                title = "Beneficiary Deregistration";
                            } else {
                                title = "Beneficiary Payment";
                            }
                        } else {
                            title = "Beneficiary Registration";
                        }
                    } else {
                        title = "Fund Transfer - To AADHAAR No.";
                    }
                } else {
                    title = "Ad-hoc Bill Payment";
                }
            }
            // CN00 is again split by its ';' count, here counted on the whole entry including the
            // flag character, which is never ';'.
            if (messages[i].substring(1).startsWith("CN00")) {
                if (countChar(messages[i], ';') == 3) {
                    title = "Shopping";
                } else {
                    title = "Payment Only";
                }
            }
            // Flag Y shows as U (unread) and N as R (read); an entry with any other first
            // character leaves both of its slots null.
            if (messages[i].substring(0, 1).equals("Y")) {
                titles[i] = title;
                statuses[i] = "U";
            } else if (messages[i].substring(0, 1).equals("N")) {
                titles[i] = title;
                statuses[i] = "R";
            }
        }
        try {
            new StringBuilder("messafefaefaef+").append(titles.length);
            StaticStore.log();
            intent = new Intent(context, Inbox.class);
            intent.putExtra("listIndex", 99);
            intent.putExtra("menuItem", titles);
            intent.putExtra("menuStatus", statuses);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // inboxMessages now points at the array just listed, so openInboxMessage's position
        // indexes the same entry.
        inboxMessages = responseMessages;
        return intent;
    }

    // Writes the encrypted mobile number, URLs and application state to the settings record.
    public final void saveSettings(Context context) {
        StaticStore.log();
        try {
            // Fresh encryption only when the number has ten characters and both URLs begin with
            // "http". Otherwise the record is written with the encrypted values from the last
            // successful call, which StringBuilder writes as "null" before any.
            if (StaticStore.mobileNumber.length() == 10 && StaticStore.primaryUrl.startsWith("http")
                    && StaticStore.secondaryUrl.startsWith("http")) {
                encryptSettings(StaticStore.mobileNumber, StaticStore.primaryUrl, StaticStore.secondaryUrl);
                // Profile record: '~'-separated fields in a fixed order, every one followed by
                // '~'. Booleans are written as 1 or 0, restartRequired inverted (1 when no restart
                // is needed), an empty isSecondaryNo as "0", a constant 0 as the eighth field, and
                // five saved values then five saved codes at the end.
                AccountStore.write(new StringBuilder().append(encryptedMobileNumber).append("~")
                        .append(!StaticStore.restartRequired ? 1 : 0).append("~").append(StaticStore.isPermitted ? 1 : 0)
                        .append("~").append(StaticStore.expectedResponseCode).append("~")
                        .append(StaticStore.isSecondaryNo.equals("") ? "0" : StaticStore.isSecondaryNo).append("~")
                        .append(StaticStore.requestTime).append("~").append(StaticStore.saveMessageInInbox ? 1 : 0)
                        .append("~0~").append(StaticStore.isPersonalInfoGot ? 1 : 0).append("~")
                        .append(StaticStore.gpAlertEnabled ? 1 : 0).append("~").append(StaticStore.myMobileNumber).append("~")
                        .append(StaticStore.sayNoFlag ? 1 : 0).append("~").append(StaticStore.publicKey).append("~")
                        .append(StaticStore.publicExponent).append("~").append(StaticStore.configVersion).append("~")
                        .append(StaticStore.serverIp).append("~").append(StaticStore.applicationPassword).append("~")
                        .append(encryptedPrimaryUrl).append("~").append(encryptedSecondaryUrl).append("~")
                        .append(StaticStore.logoutAfterSeconds).append("~").append(StaticStore.fingerprintAuth ? 1 : 0).append("~")
                        .append(StaticStore.transactionBasedMpinEnabled ? 1 : 0).append("~").append(StaticStore.authenticated ? 1 : 0)
                        .append("~").append(StaticStore.secondaryMobileNumber).append("~").append(StaticStore.securedElementSize)
                        .append("~").append(StaticStore.stateValue9).append("~").append(StaticStore.savedValues[0])
                        .append("~").append(StaticStore.savedValues[1]).append("~").append(StaticStore.savedValues[2])
                        .append("~").append(StaticStore.savedValues[3]).append("~").append(StaticStore.savedValues[4])
                        .append("~").append(StaticStore.savedCodes[0]).append("~").append(StaticStore.savedCodes[1])
                        .append("~").append(StaticStore.savedCodes[2]).append("~").append(StaticStore.savedCodes[3])
                        .append("~").append(StaticStore.savedCodes[4]).append("~").toString(), AccountStore.storeName,
                        AccountStore.profileRecord);
                new StringBuilder(">>>>writeinMemory>StaticStore.applicationPWD>").append(StaticStore.applicationPassword);
                StaticStore.log();
                return;
            }
            // Same layout as above, written without re-encrypting.
            AccountStore.write(new StringBuilder().append(encryptedMobileNumber).append("~")
                    .append(!StaticStore.restartRequired ? 1 : 0).append("~").append(StaticStore.isPermitted ? 1 : 0)
                    .append("~").append(StaticStore.expectedResponseCode).append("~")
                    .append(StaticStore.isSecondaryNo.equals("") ? "0" : StaticStore.isSecondaryNo).append("~")
                    .append(StaticStore.requestTime).append("~").append(StaticStore.saveMessageInInbox ? 1 : 0)
                    .append("~0~").append(StaticStore.isPersonalInfoGot ? 1 : 0).append("~")
                    .append(StaticStore.gpAlertEnabled ? 1 : 0).append("~").append(StaticStore.myMobileNumber).append("~")
                    .append(StaticStore.sayNoFlag ? 1 : 0).append("~").append(StaticStore.publicKey).append("~")
                    .append(StaticStore.publicExponent).append("~").append(StaticStore.configVersion).append("~")
                    .append(StaticStore.serverIp).append("~").append(StaticStore.applicationPassword).append("~")
                    .append(encryptedPrimaryUrl).append("~").append(encryptedSecondaryUrl).append("~")
                    .append(StaticStore.logoutAfterSeconds).append("~").append(StaticStore.fingerprintAuth ? 1 : 0).append("~")
                    .append(StaticStore.transactionBasedMpinEnabled ? 1 : 0).append("~").append(StaticStore.authenticated ? 1 : 0)
                    .append("~").append(StaticStore.secondaryMobileNumber).append("~").append(StaticStore.securedElementSize)
                    .append("~").append(StaticStore.stateValue9).append("~").append(StaticStore.savedValues[0])
                    .append("~").append(StaticStore.savedValues[1]).append("~").append(StaticStore.savedValues[2])
                    .append("~").append(StaticStore.savedValues[3]).append("~").append(StaticStore.savedValues[4])
                    .append("~").append(StaticStore.savedCodes[0]).append("~").append(StaticStore.savedCodes[1])
                    .append("~").append(StaticStore.savedCodes[2]).append("~").append(StaticStore.savedCodes[3])
                    .append("~").append(StaticStore.savedCodes[4]).append("~").toString(), AccountStore.storeName,
                    AccountStore.profileRecord);
            return;
        } catch (Exception e) {
            new StringBuilder(">>>>writeinMemory>StaticStore.applicationPWD<<<<<exception >")
                    .append(StaticStore.applicationPassword);
            StaticStore.log();
            e.printStackTrace();
            StaticStore.showMessage(context, "Transaction Failure : In : Write Memory");
            return;
        }
    }

    /**
     * Icon list of two commerce choices under tag 1; icons and labels line up by position.
     */
    public final Intent buildMCommerceIntent(Context context) {
        isImageTextList = true;
        listIcons = new int[]{com.vellanix.banking.R.drawable.li_billpay, com.vellanix.banking.R.drawable.li_recharge};
        String[] items = {"Bill Pay", "Recharge"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 1);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "mCommerce");
        intent.putExtra("more", false);
        intent.putExtra("isImageTextList", true);
        return intent;
    }

    /**
     * Labels are column 1 of airlines under tag 38, unlike getAirlineScheduleIntent, which adds
     * departure times.
     */
    public final Intent buildAirlineListAltIntent(Context context) {
        String[] items = new String[airlines.length];
        for (int i = 0; i < airlines.length; i++) {
            items[i] = airlines[i][1];
        }
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 38);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Airline List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 0 of transactionHistoryRecords under tag 247.
     */
    public final Intent getTransactionHistoryIntent(Context context) {
        String[] items = new String[transactionHistoryRecords.length];
        boolean more = false;
        for (int i = 0; i < transactionHistoryRecords.length; i++) {
            items[i] = transactionHistoryRecords[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 247);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Transaction History List");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }

    /**
     * Fixed two-item bill pay menu under tag 4.
     */
    public final Intent getBillPayIntent(Context context) {
        String[] items = {"Registered Bill Payment", "Ad-hoc Bill Payment"};
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 4);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Bill Pay");
        intent.putExtra("more", false);
        return intent;
    }

    /**
     * Labels are column 1 of billers; the same table's row 0 is what buildBillerForm later turns
     * into a form.
     */
    public final Intent getBillersIntent(Context context) {
        String[] names = new String[billers.length];
        int i = 0;
        int found = 0;
        while (i < billers.length) {
            names[i] = billers[i][1];
            i++;
            found = 1;
        }
        // found only records that the loop ran; an empty billers table already gives an empty
        // names array, so both choices yield the same labels.
        String[] items = found == 0 ? new String[0] : names;
        intent = new Intent(context, ListSelection.class);
        intent.putExtra("listIndex", 5);
        intent.putExtra("menuItem", items);
        intent.putExtra("listHeader", "Biller List");
        if (hasMore) {
            intent.putExtra("more", true);
        } else {
            intent.putExtra("more", false);
        }
        return intent;
    }

    /**
     * Labels are column 0 of billerCategories under tag 33.
     */
    public final Intent getBillerCategoryIntent(Context context) {
        String[] items = new String[billerCategories.length];
        boolean more = false;
        for (int i = 0; i < billerCategories.length; i++) {
            items[i] = billerCategories[i][0];
        }
        this.intent = new Intent(context, ListSelection.class);
        this.intent.putExtra("listIndex", 33);
        this.intent.putExtra("menuItem", items);
        this.intent.putExtra("listHeader", "Biller Category");
        Intent intent;
        if (hasMore) {
            intent = this.intent;
            more = true;
        } else {
            intent = this.intent;
        }
        intent.putExtra("more", more);
        return this.intent;
    }
}
