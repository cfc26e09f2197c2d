/*
 * Builds a fixed in-memory list of CountryModel entries when an instance is constructed, and
 * exposes that list through a getter and a setter. The constructor calls the private filler, which
 * empties the list and then appends 249 entries in a set order, so a new instance starts with the
 * same contents in the same sequence. Each entry gets five string arguments: a two-letter
 * lowercase code, an English name, a dialling prefix with a plus sign, a string written as Unicode
 * escapes (empty for two entries), and the prefix digits again without the plus. The list is the
 * only state, and the getter hands out that same object.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.countryCode;

import java.util.ArrayList;

public class CountryCode {

    /**
     * Holds the entries. It is created empty by this initializer, which runs before the
     * constructor body, so the list is non-null by the time setCountryData clears and fills it.
     * The setter can replace the whole object, after which this field points at whatever list the
     * caller supplied.
     */
    private ArrayList<CountryModel> countryModelArrayList = new ArrayList<>();

    /**
     * Returns the field itself, not a copy made here. Adding, removing or reordering elements
     * through the result changes this instance's list, and every later getter call sees those
     * changes. After setCountryModelArrayList(null), this returns null.
     */
    public ArrayList<CountryModel> getCountryModelArrayList() {
        return countryModelArrayList;
    }

    /**
     * Stores the caller's list exactly as given, with no copy and no null check, so later getter
     * calls return that same object. The 249 built-in entries are dropped from this instance, and
     * nothing in this class refills them; only constructing a new CountryCode rebuilds the
     * defaults.
     */
    public void setCountryModelArrayList(ArrayList<CountryModel> countryModelArrayList) {
        this.countryModelArrayList = countryModelArrayList;
    }

    /**
     * Every construction runs the full fill, so each instance owns a separate list holding 249
     * newly created entries, and two instances never share a list through this code. Building the
     * list costs 249 object allocations each time an instance is made.
     */
    public CountryCode() {
        setCountryData();
    }

    /**
     * Rebuilds the list from literals. Clearing first means a repeated call would leave 249
     * entries rather than 498; in the code shown it runs once, from the constructor, on the empty
     * list the field initializer has just made. Entries are appended in a fixed order that largely
     * follows the English name compared character by character, so "Côte D'ivoire" sits after
     * "Czech Republic" and "Åland Islands" comes last. Index positions are therefore the same in
     * every instance.
     */
    private void setCountryData() {
        countryModelArrayList.clear();
        // Shows the argument pattern: code "af", the name, "+93" as the third argument and "93" as
        // the fifth. The two dialling arguments carry the same digits, with and without the plus,
        // here and throughout the list.
        countryModelArrayList.add(new CountryModel("af", "Afghanistan", "+93", "\uD83C\uDDE6\uD83C\uDDEB", "93"));
        countryModelArrayList.add(new CountryModel("al", "Albania", "+355", "\uD83C\uDDE6\uD83C\uDDF1", "355"));
        countryModelArrayList.add(new CountryModel("dz", "Algeria", "+213", "\uD83C\uDDE9\uD83C\uDDFF", "213"));
        // Dialling digits are not a fixed length; they run from one digit ("1" for Canada) to four
        // ("1684" here). Because "1684" begins with "1", a prefix match on digits alone can hit
        // this entry and also the entries whose dialling value is just "1".
        countryModelArrayList.add(new CountryModel("as", "American Samoa", "+1684", "\uD83C\uDDE6\uD83C\uDDF8", "1684"));
        countryModelArrayList.add(new CountryModel("ad", "Andorra", "+376", "\uD83C\uDDE6\uD83C\uDDE9", "376"));
        countryModelArrayList.add(new CountryModel("ao", "Angola", "+244", "\uD83C\uDDE6\uD83C\uDDF4", "244"));
        countryModelArrayList.add(new CountryModel("ai", "Anguilla", "+1264", "\uD83C\uDDE6\uD83C\uDDEE", "1264"));
        countryModelArrayList.add(new CountryModel("aq", "Antarctica", "+672", "\uD83C\uDDE6\uD83C\uDDF6", "672"));
        countryModelArrayList.add(new CountryModel("ag", "Antigua and Barbuda", "+1268", "\uD83C\uDDE6\uD83C\uDDEC", "1268"));
        countryModelArrayList.add(new CountryModel("ar", "Argentina", "+54", "\uD83C\uDDE6\uD83C\uDDF7", "54"));
        countryModelArrayList.add(new CountryModel("am", "Armenia", "+374", "\uD83C\uDDE6\uD83C\uDDF2", "374"));
        countryModelArrayList.add(new CountryModel("aw", "Aruba", "+297", "\uD83C\uDDE6\uD83C\uDDFC", "297"));
        // "+61" also appears on the Christmas Island entry further down, so a dialling value can
        // map to more than one entry in this list.
        countryModelArrayList.add(new CountryModel("au", "Australia", "+61", "\uD83C\uDDE6\uD83C\uDDFA", "61"));
        countryModelArrayList.add(new CountryModel("at", "Austria", "+43", "\uD83C\uDDE6\uD83C\uDDF9", "43"));
        countryModelArrayList.add(new CountryModel("az", "Azerbaijan", "+994", "\uD83C\uDDE6\uD83C\uDDFF", "994"));
        countryModelArrayList.add(new CountryModel("bs", "Bahamas", "+1242", "\uD83C\uDDE7\uD83C\uDDF8", "1242"));
        countryModelArrayList.add(new CountryModel("bh", "Bahrain", "+973", "\uD83C\uDDE7\uD83C\uDDED", "973"));
        countryModelArrayList.add(new CountryModel("bd", "Bangladesh", "+880", "\uD83C\uDDE7\uD83C\uDDE9", "880"));
        countryModelArrayList.add(new CountryModel("bb", "Barbados", "+1246", "\uD83C\uDDE7\uD83C\uDDE7", "1246"));
        countryModelArrayList.add(new CountryModel("by", "Belarus", "+375", "\uD83C\uDDE7\uD83C\uDDFE", "375"));
        countryModelArrayList.add(new CountryModel("be", "Belgium", "+32", "\uD83C\uDDE7\uD83C\uDDEA", "32"));
        countryModelArrayList.add(new CountryModel("bz", "Belize", "+501", "\uD83C\uDDE7\uD83C\uDDFF", "501"));
        countryModelArrayList.add(new CountryModel("bj", "Benin", "+229", "\uD83C\uDDE7\uD83C\uDDEF", "229"));
        countryModelArrayList.add(new CountryModel("bm", "Bermuda", "+1441", "\uD83C\uDDE7\uD83C\uDDF2", "1441"));
        countryModelArrayList.add(new CountryModel("bt", "Bhutan", "+975", "\uD83C\uDDE7\uD83C\uDDF9", "975"));
        countryModelArrayList.add(new CountryModel("bo", "Bolivia", "+591", "\uD83C\uDDE7\uD83C\uDDF4", "591"));
        countryModelArrayList.add(new CountryModel("ba", "Bosnia And Herzegovina", "+387", "\uD83C\uDDE7\uD83C\uDDE6", "387"));
        countryModelArrayList.add(new CountryModel("bw", "Botswana", "+267", "\uD83C\uDDE7\uD83C\uDDFC", "267"));
        countryModelArrayList.add(new CountryModel("br", "Brazil", "+55", "\uD83C\uDDE7\uD83C\uDDF7", "55"));
        countryModelArrayList.add(new CountryModel("io", "British Indian Ocean Territory", "+246", "\uD83C\uDDEE\uD83C\uDDF4", "246"));
        countryModelArrayList.add(new CountryModel("vg", "British Virgin Islands", "+1284", "\uD83C\uDDFB\uD83C\uDDEC", "1284"));
        countryModelArrayList.add(new CountryModel("bn", "Brunei Darussalam", "+673", "\uD83C\uDDE7\uD83C\uDDF3", "673"));
        countryModelArrayList.add(new CountryModel("bg", "Bulgaria", "+359", "\uD83C\uDDE7\uD83C\uDDEC", "359"));
        countryModelArrayList.add(new CountryModel("bf", "Burkina Faso", "+226", "\uD83C\uDDE7\uD83C\uDDEB", "226"));
        countryModelArrayList.add(new CountryModel("bi", "Burundi", "+257", "\uD83C\uDDE7\uD83C\uDDEE", "257"));
        countryModelArrayList.add(new CountryModel("kh", "Cambodia", "+855", "\uD83C\uDDF0\uD83C\uDDED", "855"));
        countryModelArrayList.add(new CountryModel("cm", "Cameroon", "+237", "\uD83C\uDDE8\uD83C\uDDF2", "237"));
        // "+1" and "1" appear on four entries: Canada here, and Sint Maarten, United States and
        // United States Minor Outlying Islands later. A lookup by dialling value alone gets four
        // candidates for "1", and the first in list order is this one.
        countryModelArrayList.add(new CountryModel("ca", "Canada", "+1", "\uD83C\uDDE8\uD83C\uDDE6", "1"));
        countryModelArrayList.add(new CountryModel("cv", "Cape Verde", "+238", "\uD83C\uDDE8\uD83C\uDDFB", "238"));
        countryModelArrayList.add(new CountryModel("ky", "Cayman Islands", "+1345", "\uD83C\uDDF0\uD83C\uDDFE", "1345"));
        countryModelArrayList.add(new CountryModel("cf", "Central African Republic", "+236", "\uD83C\uDDE8\uD83C\uDDEB", "236"));
        countryModelArrayList.add(new CountryModel("td", "Chad", "+235", "\uD83C\uDDF9\uD83C\uDDE9", "235"));
        countryModelArrayList.add(new CountryModel("cl", "Chile", "+56", "\uD83C\uDDE8\uD83C\uDDF1", "56"));
        countryModelArrayList.add(new CountryModel("cn", "China", "+86", "\uD83C\uDDE8\uD83C\uDDF3", "86"));
        countryModelArrayList.add(new CountryModel("cx", "Christmas Island", "+61", "\uD83C\uDDE8\uD83C\uDDFD", "61"));
        // "+672" is shared by this entry, Antarctica and Norfolk Island.
        countryModelArrayList.add(new CountryModel("cc", "Cocos (keeling) Islands", "+672", "\uD83C\uDDE8\uD83C\uDDE8", "672"));
        countryModelArrayList.add(new CountryModel("co", "Colombia", "+57", "\uD83C\uDDE8\uD83C\uDDF4", "57"));
        countryModelArrayList.add(new CountryModel("km", "Comoros", "+269", "\uD83C\uDDF0\uD83C\uDDF2", "269"));
        // The first argument is not unique in this list: "cn" appears on China just above and
        // again here. "cd", "pf", "ht" and "vi" also appear twice. A forward scan for "cn" that
        // stops at the first match returns China, never this entry, so any lookup keyed on the
        // code has to allow for several matches.
        countryModelArrayList.add(new CountryModel("cn", "Congo", "+242", "\uD83C\uDDF0\uD83C\uDDF2", "242"));
        // "+242" appears on this entry, the one above, and "Republic of the Congo - Brazzaville"
        // further down, so these three entries share one dialling value.
        countryModelArrayList.add(new CountryModel("cd", "Congo, the Democratic Republic of the", "+242", "\uD83C\uDDE9\uD83C\uDDF0", "242"));
        countryModelArrayList.add(new CountryModel("ck", "Cook Islands", "+682", "\uD83C\uDDE8\uD83C\uDDF0", "682"));
        countryModelArrayList.add(new CountryModel("cr", "Costa Rica", "+506", "\uD83C\uDDE8\uD83C\uDDF7", "506"));
        countryModelArrayList.add(new CountryModel("hr", "Croatia", "+385", "\uD83C\uDDED\uD83C\uDDF7", "385"));
        countryModelArrayList.add(new CountryModel("cu", "Cuba", "+53", "\uD83C\uDDE8\uD83C\uDDFA", "53"));
        countryModelArrayList.add(new CountryModel("cy", "Cyprus", "+357", "\uD83C\uDDE8\uD83C\uDDFE", "357"));
        countryModelArrayList.add(new CountryModel("cz", "Czech Republic", "+420", "\uD83C\uDDE8\uD83C\uDDFF", "420"));
        countryModelArrayList.add(new CountryModel("ci", "Côte D'ivoire", "+225", "\uD83C\uDDE8\uD83C\uDDEE", "225"));
        // This is the second entry with "cd". The earlier "cd" entry carries "+242" and this one
        // carries "+243", so the same code maps to two different dialling values depending on
        // which entry a lookup reaches.
        countryModelArrayList.add(new CountryModel("cd", "Democratic Republic of the Congo", "+243", "\uD83C\uDDE8\uD83C\uDDE9", "243"));
        countryModelArrayList.add(new CountryModel("dk", "Denmark", "+45", "\uD83C\uDDE9\uD83C\uDDF0", "45"));
        countryModelArrayList.add(new CountryModel("dj", "Djibouti", "+253", "\uD83C\uDDE9\uD83C\uDDEF", "253"));
        countryModelArrayList.add(new CountryModel("dm", "Dominica", "+1767", "\uD83C\uDDE9\uD83C\uDDF2", "1767"));
        countryModelArrayList.add(new CountryModel("do", "Dominican Republic", "+1809", "\uD83C\uDDE9\uD83C\uDDF4", "1809"));
        countryModelArrayList.add(new CountryModel("ec", "Ecuador", "+593", "\uD83C\uDDEA\uD83C\uDDE8", "593"));
        countryModelArrayList.add(new CountryModel("eg", "Egypt", "+20", "\uD83C\uDDEA\uD83C\uDDEC", "20"));
        countryModelArrayList.add(new CountryModel("sv", "El Salvador", "+503", "\uD83C\uDDF8\uD83C\uDDFB", "503"));
        countryModelArrayList.add(new CountryModel("gq", "Equatorial Guinea", "+240", "\uD83C\uDDEC\uD83C\uDDF6", "240"));
        countryModelArrayList.add(new CountryModel("er", "Eritrea", "+291", "\uD83C\uDDEA\uD83C\uDDF7", "291"));
        countryModelArrayList.add(new CountryModel("ee", "Estonia", "+372", "\uD83C\uDDEA\uD83C\uDDEA", "372"));
        countryModelArrayList.add(new CountryModel("et", "Ethiopia", "+251", "\uD83C\uDDEA\uD83C\uDDF9", "251"));
        countryModelArrayList.add(new CountryModel("fk", "Falkland Islands (malvinas)", "+500", "\uD83C\uDDEB\uD83C\uDDF0", "500"));
        countryModelArrayList.add(new CountryModel("fo", "Faroe Islands", "+298", "\uD83C\uDDEB\uD83C\uDDF4", "298"));
        countryModelArrayList.add(new CountryModel("fj", "Fiji", "+679", "\uD83C\uDDEB\uD83C\uDDEF", "679"));
        countryModelArrayList.add(new CountryModel("fi", "Finland", "+358", "\uD83C\uDDEB\uD83C\uDDEE", "358"));
        countryModelArrayList.add(new CountryModel("fr", "France", "+33", "\uD83C\uDDEB\uD83C\uDDF7", "33"));
        countryModelArrayList.add(new CountryModel("gf", "French Guiana", "+594", "\uD83C\uDDEC\uD83C\uDDEB", "594"));
        countryModelArrayList.add(new CountryModel("pf", "French Polynesia", "+689", "\uD83C\uDDF5\uD83C\uDDEB", "689"));
        // The dialling arguments are "+0" and "0". Code that parses the fifth argument as a number
        // gets zero for this entry and for the "Heard Island and Mcdonald Islands" entry. This
        // entry also repeats "pf" and the fourth argument of the French Polynesia entry just
        // above.
        countryModelArrayList.add(new CountryModel("pf", "French Southern Territories", "+0", "\uD83C\uDDF5\uD83C\uDDEB", "0"));
        countryModelArrayList.add(new CountryModel("ga", "Gabon", "+241", "\uD83C\uDDEC\uD83C\uDDE6", "241"));
        countryModelArrayList.add(new CountryModel("gm", "Gambia", "+220", "\uD83C\uDDEC\uD83C\uDDF2", "220"));
        countryModelArrayList.add(new CountryModel("ge", "Georgia", "+995", "\uD83C\uDDEC\uD83C\uDDEA", "995"));
        countryModelArrayList.add(new CountryModel("de", "Germany", "+49", "\uD83C\uDDE9\uD83C\uDDEA", "49"));
        countryModelArrayList.add(new CountryModel("gh", "Ghana", "+233", "\uD83C\uDDEC\uD83C\uDDED", "233"));
        countryModelArrayList.add(new CountryModel("gi", "Gibraltar", "+350", "\uD83C\uDDEC\uD83C\uDDEE", "350"));
        countryModelArrayList.add(new CountryModel("gr", "Greece", "+30", "\uD83C\uDDEC\uD83C\uDDF7", "30"));
        countryModelArrayList.add(new CountryModel("gl", "Greenland", "+299", "\uD83C\uDDEC\uD83C\uDDF1", "299"));
        countryModelArrayList.add(new CountryModel("gd", "Grenada", "+1473", "\uD83C\uDDEC\uD83C\uDDE9", "1473"));
        countryModelArrayList.add(new CountryModel("gp", "Guadeloupe", "+590", "\uD83C\uDDEC\uD83C\uDDF5", "590"));
        countryModelArrayList.add(new CountryModel("gu", "Guam", "+1671", "\uD83C\uDDEC\uD83C\uDDFA", "1671"));
        countryModelArrayList.add(new CountryModel("gt", "Guatemala", "+502", "\uD83C\uDDEC\uD83C\uDDF9", "502"));
        // "+44" appears on four entries: Guernsey here, then Isle Of Man, Jersey and United
        // Kingdom. A lookup by "44" that takes the first match returns Guernsey because of the
        // alphabetical order.
        countryModelArrayList.add(new CountryModel("gg", "Guernsey", "+44", "\uD83C\uDDEC\uD83C\uDDEC", "44"));
        countryModelArrayList.add(new CountryModel("gn", "Guinea", "+224", "\uD83C\uDDEC\uD83C\uDDF3", "224"));
        countryModelArrayList.add(new CountryModel("gw", "Guinea-Bissau", "+245", "\uD83C\uDDEC\uD83C\uDDFC", "245"));
        countryModelArrayList.add(new CountryModel("gy", "Guyana", "+592", "\uD83C\uDDEC\uD83C\uDDFE", "592"));
        countryModelArrayList.add(new CountryModel("ht", "Haiti", "+509", "\uD83C\uDDED\uD83C\uDDF9", "509"));
        // This entry repeats Haiti's code "ht", carries "+0" and "0", and passes the same fourth
        // argument as the Holy See entry that follows.
        countryModelArrayList.add(new CountryModel("ht", "Heard Island and Mcdonald Islands", "+0", "\uD83C\uDDFB\uD83C\uDDE6", "0"));
        // "+39" is shared with Italy further down, so the digits "39" map to both entries.
        countryModelArrayList.add(new CountryModel("va", "Holy See (Vatican City State)", "+39", "\uD83C\uDDFB\uD83C\uDDE6", "39"));
        countryModelArrayList.add(new CountryModel("hn", "Honduras", "+504", "\uD83C\uDDED\uD83C\uDDF3", "504"));
        countryModelArrayList.add(new CountryModel("hk", "Hong Kong", "+852", "\uD83C\uDDED\uD83C\uDDF0", "852"));
        countryModelArrayList.add(new CountryModel("hu", "Hungary", "+36", "\uD83C\uDDED\uD83C\uDDFA", "36"));
        countryModelArrayList.add(new CountryModel("is", "Iceland", "+354", "\uD83C\uDDEE\uD83C\uDDF8", "354"));
        countryModelArrayList.add(new CountryModel("in", "India", "+91", "\uD83C\uDDEE\uD83C\uDDF3", "91"));
        countryModelArrayList.add(new CountryModel("id", "Indonesia", "+62", "\uD83C\uDDEE\uD83C\uDDE9", "62"));
        countryModelArrayList.add(new CountryModel("ir", "Iran", "+98", "\uD83C\uDDEE\uD83C\uDDF7", "98"));
        countryModelArrayList.add(new CountryModel("iq", "Iraq", "+964", "\uD83C\uDDEE\uD83C\uDDF6", "964"));
        countryModelArrayList.add(new CountryModel("ie", "Ireland", "+353", "\uD83C\uDDEE\uD83C\uDDEA", "353"));
        countryModelArrayList.add(new CountryModel("im", "Isle Of Man", "+44", "\uD83C\uDDEE\uD83C\uDDF2", "44"));
        countryModelArrayList.add(new CountryModel("il", "Israel", "+972", "\uD83C\uDDEE\uD83C\uDDF1", "972"));
        countryModelArrayList.add(new CountryModel("it", "Italy", "+39", "\uD83C\uDDEE\uD83C\uDDF9", "39"));
        countryModelArrayList.add(new CountryModel("jm", "Jamaica", "+1876", "\uD83C\uDDEF\uD83C\uDDF2", "1876"));
        countryModelArrayList.add(new CountryModel("jp", "Japan", "+81", "\uD83C\uDDEF\uD83C\uDDF5", "81"));
        countryModelArrayList.add(new CountryModel("je", "Jersey", "+44", "\uD83C\uDDEF\uD83C\uDDEA", "44"));
        countryModelArrayList.add(new CountryModel("jo", "Jordan", "+962", "\uD83C\uDDEF\uD83C\uDDF4", "962"));
        // A single-digit value: "7" here, while the Russian Federation entry carries "70". For a
        // number whose digits start "7012…", both "7" and "70" are prefixes. Picking by longest
        // match selects the "70" entry, and picking by first match in list order selects this one.
        countryModelArrayList.add(new CountryModel("kz", "Kazakhstan", "+7", "\uD83C\uDDF0\uD83C\uDDFF", "7"));
        countryModelArrayList.add(new CountryModel("ke", "Kenya", "+254", "\uD83C\uDDF0\uD83C\uDDEA", "254"));
        countryModelArrayList.add(new CountryModel("ki", "Kiribati", "+686", "\uD83C\uDDF0\uD83C\uDDEE", "686"));
        // The fourth argument is an empty string here and in the next entry, the only two such
        // entries in the list, so code that reads that field gets "" for both.
        countryModelArrayList.add(new CountryModel("kd", "Korea, Democratic People's Republic of", "+850", "", "850"));
        // The code here is "ko" with "+82". The South Korea entry later uses "kr" with the same
        // "+82", so one dialling value maps to two entries with different codes.
        countryModelArrayList.add(new CountryModel("ko", "Korea, Republic of", "+82", "", "82"));
        countryModelArrayList.add(new CountryModel("xk", "Kosovo", "+383", "\uD83C\uDDFD\uD83C\uDDF0", "383"));
        countryModelArrayList.add(new CountryModel("kw", "Kuwait", "+965", "\uD83C\uDDF0\uD83C\uDDFC", "965"));
        countryModelArrayList.add(new CountryModel("kg", "Kyrgyzstan", "+996", "\uD83C\uDDF0\uD83C\uDDEC", "996"));
        countryModelArrayList.add(new CountryModel("la", "Lao People's Democratic Republic", "+856", "\uD83C\uDDF1\uD83C\uDDE6", "856"));
        countryModelArrayList.add(new CountryModel("lv", "Latvia", "+371", "\uD83C\uDDF1\uD83C\uDDFB", "371"));
        countryModelArrayList.add(new CountryModel("lb", "Lebanon", "+961", "\uD83C\uDDF1\uD83C\uDDE7", "961"));
        countryModelArrayList.add(new CountryModel("ls", "Lesotho", "+266", "\uD83C\uDDF1\uD83C\uDDF8", "266"));
        countryModelArrayList.add(new CountryModel("lr", "Liberia", "+231", "\uD83C\uDDF1\uD83C\uDDF7", "231"));
        countryModelArrayList.add(new CountryModel("ly", "Libya", "+218", "\uD83C\uDDF1\uD83C\uDDFE", "218"));
        countryModelArrayList.add(new CountryModel("li", "Liechtenstein", "+423", "\uD83C\uDDF1\uD83C\uDDEE", "423"));
        countryModelArrayList.add(new CountryModel("lt", "Lithuania", "+370", "\uD83C\uDDF1\uD83C\uDDF9", "370"));
        countryModelArrayList.add(new CountryModel("lu", "Luxembourg", "+352", "\uD83C\uDDF1\uD83C\uDDFA", "352"));
        countryModelArrayList.add(new CountryModel("mo", "Macao Sar China", "+853", "\uD83C\uDDF2\uD83C\uDDF4", "853"));
        countryModelArrayList.add(new CountryModel("mk", "Macedonia", "+389", "\uD83C\uDDF2\uD83C\uDDF0", "389"));
        countryModelArrayList.add(new CountryModel("mg", "Madagascar", "+261", "\uD83C\uDDF2\uD83C\uDDEC", "261"));
        countryModelArrayList.add(new CountryModel("mw", "Malawi", "+265", "\uD83C\uDDF2\uD83C\uDDFC", "265"));
        countryModelArrayList.add(new CountryModel("my", "Malaysia", "+60", "\uD83C\uDDF2\uD83C\uDDFE", "60"));
        countryModelArrayList.add(new CountryModel("mv", "Maldives", "+960", "\uD83C\uDDF2\uD83C\uDDFB", "960"));
        countryModelArrayList.add(new CountryModel("ml", "Mali", "+223", "\uD83C\uDDF2\uD83C\uDDF1", "223"));
        countryModelArrayList.add(new CountryModel("mt", "Malta", "+356", "\uD83C\uDDF2\uD83C\uDDF9", "356"));
        countryModelArrayList.add(new CountryModel("mh", "Marshall Islands", "+692", "\uD83C\uDDF2\uD83C\uDDED", "692"));
        countryModelArrayList.add(new CountryModel("mq", "Martinique", "+596", "\uD83C\uDDF2\uD83C\uDDF6", "596"));
        countryModelArrayList.add(new CountryModel("mr", "Mauritania", "+222", "\uD83C\uDDF2\uD83C\uDDF7", "222"));
        countryModelArrayList.add(new CountryModel("mu", "Mauritius", "+230", "\uD83C\uDDF2\uD83C\uDDFA", "230"));
        // "+269" is shared with Comoros, so the digits "269" map to two entries.
        countryModelArrayList.add(new CountryModel("yt", "Mayotte", "+269", "\uD83C\uDDFE\uD83C\uDDF9", "269"));
        countryModelArrayList.add(new CountryModel("mx", "Mexico", "+52", "\uD83C\uDDF2\uD83C\uDDFD", "52"));
        countryModelArrayList.add(new CountryModel("fm", "Micronesia, Federated States of", "+691", "\uD83C\uDDEB\uD83C\uDDF2", "691"));
        countryModelArrayList.add(new CountryModel("md", "Moldova", "+373", "\uD83C\uDDF2\uD83C\uDDE9", "373"));
        countryModelArrayList.add(new CountryModel("mc", "Monaco", "+377", "\uD83C\uDDF2\uD83C\uDDE8", "377"));
        countryModelArrayList.add(new CountryModel("mn", "Mongolia", "+976", "\uD83C\uDDF2\uD83C\uDDF3", "976"));
        countryModelArrayList.add(new CountryModel("me", "Montenegro", "+382", "\uD83C\uDDF2\uD83C\uDDEA", "382"));
        countryModelArrayList.add(new CountryModel("ms", "Montserrat", "+1664", "\uD83C\uDDF2\uD83C\uDDF8", "1664"));
        countryModelArrayList.add(new CountryModel("ma", "Morocco", "+212", "\uD83C\uDDF2\uD83C\uDDE6", "212"));
        countryModelArrayList.add(new CountryModel("mz", "Mozambique", "+258", "\uD83C\uDDF2\uD83C\uDDFF", "258"));
        countryModelArrayList.add(new CountryModel("mm", "Myanmar (Burma)", "+95", "\uD83C\uDDF2\uD83C\uDDF2", "95"));
        countryModelArrayList.add(new CountryModel("na", "Namibia", "+264", "\uD83C\uDDF3\uD83C\uDDE6", "264"));
        countryModelArrayList.add(new CountryModel("nr", "Nauru", "+674", "\uD83C\uDDF3\uD83C\uDDF7", "674"));
        countryModelArrayList.add(new CountryModel("np", "Nepal", "+977", "\uD83C\uDDF3\uD83C\uDDF5", "977"));
        countryModelArrayList.add(new CountryModel("nl", "Netherlands", "+31", "\uD83C\uDDF3\uD83C\uDDF1", "31"));
        countryModelArrayList.add(new CountryModel("nc", "New Caledonia", "+687", "\uD83C\uDDF3\uD83C\uDDE8", "687"));
        countryModelArrayList.add(new CountryModel("nz", "New Zealand", "+64", "\uD83C\uDDF3\uD83C\uDDFF", "64"));
        countryModelArrayList.add(new CountryModel("ni", "Nicaragua", "+505", "\uD83C\uDDF3\uD83C\uDDEE", "505"));
        countryModelArrayList.add(new CountryModel("ne", "Niger", "+227", "\uD83C\uDDF3\uD83C\uDDEA", "227"));
        countryModelArrayList.add(new CountryModel("ng", "Nigeria", "+234", "\uD83C\uDDF3\uD83C\uDDEC", "234"));
        countryModelArrayList.add(new CountryModel("nu", "Niue", "+683", "\uD83C\uDDF3\uD83C\uDDFA", "683"));
        countryModelArrayList.add(new CountryModel("nf", "Norfolk Island", "+672", "\uD83C\uDDF3\uD83C\uDDEB", "672"));
        // The name ends with a trailing space, kept as written. Code that compares names by exact
        // equality has to include that space to match this entry.
        countryModelArrayList.add(new CountryModel("mp", "Northern Mariana Islands ", "+1670", "\uD83C\uDDF0\uD83C\uDDF5", "1670"));
        countryModelArrayList.add(new CountryModel("no", "Norway", "+47", "\uD83C\uDDF3\uD83C\uDDF4", "47"));
        countryModelArrayList.add(new CountryModel("om", "Oman", "+968", "\uD83C\uDDF4\uD83C\uDDF2", "968"));
        countryModelArrayList.add(new CountryModel("pk", "Pakistan", "+92", "\uD83C\uDDF5\uD83C\uDDF0", "92"));
        countryModelArrayList.add(new CountryModel("pw", "Palau", "+680", "\uD83C\uDDF5\uD83C\uDDFC", "680"));
        countryModelArrayList.add(new CountryModel("ps", "Palestinian Territory, Occupied", "+970", "\uD83C\uDDF5\uD83C\uDDF8", "970"));
        countryModelArrayList.add(new CountryModel("pa", "Panama", "+507", "\uD83C\uDDF5\uD83C\uDDE6", "507"));
        countryModelArrayList.add(new CountryModel("pg", "Papua New Guinea", "+675", "\uD83C\uDDF5\uD83C\uDDEC", "675"));
        countryModelArrayList.add(new CountryModel("py", "Paraguay", "+595", "\uD83C\uDDF5\uD83C\uDDFE", "595"));
        countryModelArrayList.add(new CountryModel("pe", "Peru", "+51", "\uD83C\uDDF5\uD83C\uDDEA", "51"));
        countryModelArrayList.add(new CountryModel("ph", "Philippines", "+63", "\uD83C\uDDF5\uD83C\uDDED", "63"));
        countryModelArrayList.add(new CountryModel("pn", "Pitcairn Islands", "+870", "\uD83C\uDDF5\uD83C\uDDF3", "870"));
        countryModelArrayList.add(new CountryModel("pl", "Poland", "+48", "\uD83C\uDDF5\uD83C\uDDF1", "48"));
        countryModelArrayList.add(new CountryModel("pt", "Portugal", "+351", "\uD83C\uDDF5\uD83C\uDDF9", "351"));
        countryModelArrayList.add(new CountryModel("pr", "Puerto Rico", "+1787", "\uD83C\uDDF5\uD83C\uDDF7", "1787"));
        countryModelArrayList.add(new CountryModel("qa", "Qatar", "+974", "\uD83C\uDDF6\uD83C\uDDE6", "974"));
        countryModelArrayList.add(new CountryModel("cg", "Republic of the Congo - Brazzaville", "+242", "\uD83C\uDDE8\uD83C\uDDEC", "242"));
        countryModelArrayList.add(new CountryModel("ro", "Romania", "+40", "\uD83C\uDDF7\uD83C\uDDF4", "40"));
        // The dialling arguments here are "+70" and "70"; the Kazakhstan entry has "7", so see
        // that entry for how a "70…" number resolves.
        countryModelArrayList.add(new CountryModel("ru", "Russian Federation", "+70", "\uD83C\uDDF7\uD83C\uDDFA", "70"));
        countryModelArrayList.add(new CountryModel("rw", "Rwanda", "+250", "\uD83C\uDDF7\uD83C\uDDFC", "250"));
        countryModelArrayList.add(new CountryModel("re", "Réunion", "+262", "\uD83C\uDDF7\uD83C\uDDEA", "262"));
        // "+590" is shared by Guadeloupe, Saint Barthélemy and Saint Martin, three entries for one
        // dialling value.
        countryModelArrayList.add(new CountryModel("bl", "Saint Barthélemy", "+590", "\uD83C\uDDE7\uD83C\uDDF1", "590"));
        countryModelArrayList.add(new CountryModel("sh", "Saint Helena", "+290", "\uD83C\uDDF8\uD83C\uDDED", "290"));
        countryModelArrayList.add(new CountryModel("kn", "Saint Kitts & Nevis", "+1869", "\uD83C\uDDF0\uD83C\uDDF3", "1869"));
        countryModelArrayList.add(new CountryModel("lc", "Saint Lucia", "+1758", "\uD83C\uDDF1\uD83C\uDDE8", "1758"));
        countryModelArrayList.add(new CountryModel("mf", "Saint Martin", "+590", "\uD83C\uDDF2\uD83C\uDDEB", "590"));
        countryModelArrayList.add(new CountryModel("pm", "Saint Pierre & Miquelon", "+508", "\uD83C\uDDF5\uD83C\uDDF2", "508"));
        countryModelArrayList.add(new CountryModel("vc", "Saint Vincent & The Grenadines", "+1784", "\uD83C\uDDFB\uD83C\uDDE8", "1784"));
        countryModelArrayList.add(new CountryModel("ws", "Samoa", "+684", "\uD83C\uDDFC\uD83C\uDDF8", "684"));
        countryModelArrayList.add(new CountryModel("sm", "San Marino", "+378", "\uD83C\uDDF8\uD83C\uDDF2", "378"));
        countryModelArrayList.add(new CountryModel("st", "Sao Tome & Principe", "+239", "\uD83C\uDDF8\uD83C\uDDF9", "239"));
        countryModelArrayList.add(new CountryModel("sa", "Saudi Arabia", "+966", "\uD83C\uDDF8\uD83C\uDDE6", "966"));
        countryModelArrayList.add(new CountryModel("sn", "Senegal", "+221", "\uD83C\uDDF8\uD83C\uDDF3", "221"));
        countryModelArrayList.add(new CountryModel("rs", "Serbia and Montenegro", "+381", "\uD83C\uDDF7\uD83C\uDDF8", "381"));
        countryModelArrayList.add(new CountryModel("sc", "Seychelles", "+248", "\uD83C\uDDF8\uD83C\uDDE8", "248"));
        countryModelArrayList.add(new CountryModel("sl", "Sierra Leone", "+232", "\uD83C\uDDF8\uD83C\uDDF1", "232"));
        countryModelArrayList.add(new CountryModel("sg", "Singapore", "+65", "\uD83C\uDDF8\uD83C\uDDEC", "65"));
        // This is another "+1" entry, alongside Canada, United States and United States Minor
        // Outlying Islands.
        countryModelArrayList.add(new CountryModel("sx", "Sint Maarten", "+1", "\uD83C\uDDF8\uD83C\uDDFD", "1"));
        countryModelArrayList.add(new CountryModel("sk", "Slovakia", "+421", "\uD83C\uDDF8\uD83C\uDDF0", "421"));
        countryModelArrayList.add(new CountryModel("si", "Slovenia", "+386", "\uD83C\uDDF8\uD83C\uDDEE", "386"));
        countryModelArrayList.add(new CountryModel("sb", "Solomon Islands", "+677", "\uD83C\uDDF8\uD83C\uDDE7", "677"));
        countryModelArrayList.add(new CountryModel("so", "Somalia", "+252", "\uD83C\uDDF8\uD83C\uDDF4", "252"));
        countryModelArrayList.add(new CountryModel("za", "South Africa", "+27", "\uD83C\uDDFF\uD83C\uDDE6", "27"));
        // "+500" is shared with the Falkland Islands entry.
        countryModelArrayList.add(new CountryModel("gs", "South Africa (South Georgia & South Sandwich Islands)", "+500", "\uD83C\uDDEC\uD83C\uDDF8", "500"));
        // "kr" with "+82"; the earlier "ko" entry carries the same dialling value.
        countryModelArrayList.add(new CountryModel("kr", "South Korea", "+82", "\uD83C\uDDF0\uD83C\uDDF7", "82"));
        countryModelArrayList.add(new CountryModel("ss", "South Sudan", "+211", "\uD83C\uDDF8\uD83C\uDDF8", "211"));
        countryModelArrayList.add(new CountryModel("es", "Spain", "+34", "\uD83C\uDDEA\uD83C\uDDF8", "34"));
        countryModelArrayList.add(new CountryModel("lk", "Sri Lanka", "+94", "\uD83C\uDDF1\uD83C\uDDF0", "94"));
        countryModelArrayList.add(new CountryModel("sd", "Sudan", "+249", "\uD83C\uDDF8\uD83C\uDDE9", "249"));
        countryModelArrayList.add(new CountryModel("sr", "Suriname", "+597", "\uD83C\uDDF8\uD83C\uDDF7", "597"));
        countryModelArrayList.add(new CountryModel("sz", "Swaziland", "+268", "\uD83C\uDDF8\uD83C\uDDFF", "268"));
        countryModelArrayList.add(new CountryModel("se", "Sweden", "+46", "\uD83C\uDDF8\uD83C\uDDEA", "46"));
        countryModelArrayList.add(new CountryModel("ch", "Switzerland", "+41", "\uD83C\uDDE8\uD83C\uDDED", "41"));
        countryModelArrayList.add(new CountryModel("sy", "Syrian Arab Republic", "+963", "\uD83C\uDDF8\uD83C\uDDFE", "963"));
        countryModelArrayList.add(new CountryModel("tw", "Taiwan, Province of China", "+886", "\uD83C\uDDF9\uD83C\uDDFC", "886"));
        countryModelArrayList.add(new CountryModel("tj", "Tajikistan", "+992", "\uD83C\uDDF9\uD83C\uDDEF", "992"));
        countryModelArrayList.add(new CountryModel("tz", "Tanzania, United Republic of", "+255", "\uD83C\uDDF9\uD83C\uDDFF", "255"));
        countryModelArrayList.add(new CountryModel("th", "Thailand", "+66", "\uD83C\uDDF9\uD83C\uDDED", "66"));
        countryModelArrayList.add(new CountryModel("tl", "Timor-Leste", "+670", "\uD83C\uDDF9\uD83C\uDDF1", "670"));
        countryModelArrayList.add(new CountryModel("tg", "Togo", "+228", "\uD83C\uDDF9\uD83C\uDDEC", "228"));
        countryModelArrayList.add(new CountryModel("tk", "Tokelau", "+690", "\uD83C\uDDF9\uD83C\uDDF0", "690"));
        countryModelArrayList.add(new CountryModel("to", "Tonga", "+676", "\uD83C\uDDF9\uD83C\uDDF4", "676"));
        countryModelArrayList.add(new CountryModel("tt", "Trinidad & Tobago", "+1868", "\uD83C\uDDF9\uD83C\uDDF9", "1868"));
        countryModelArrayList.add(new CountryModel("tn", "Tunisia", "+216", "\uD83C\uDDF9\uD83C\uDDF3", "216"));
        countryModelArrayList.add(new CountryModel("tr", "Turkey", "+90", "\uD83C\uDDF9\uD83C\uDDF7", "90"));
        // This is the longest dialling value in the list, "7370". Its digits begin with
        // Kazakhstan's "7", so a prefix test on "7370…" also matches that one-digit entry.
        countryModelArrayList.add(new CountryModel("tm", "Turkmenistan", "+7370", "\uD83C\uDDF9\uD83C\uDDF2", "7370"));
        countryModelArrayList.add(new CountryModel("tc", "Turks & Caicos Islands", "+1649", "\uD83C\uDDF9\uD83C\uDDE8", "1649"));
        countryModelArrayList.add(new CountryModel("tv", "Tuvalu", "+688", "\uD83C\uDDF9\uD83C\uDDFB", "688"));
        countryModelArrayList.add(new CountryModel("ug", "Uganda", "+256", "\uD83C\uDDFA\uD83C\uDDEC", "256"));
        countryModelArrayList.add(new CountryModel("ua", "Ukraine", "+380", "\uD83C\uDDFA\uD83C\uDDE6", "380"));
        countryModelArrayList.add(new CountryModel("ae", "United Arab Emirates", "+971", "\uD83C\uDDE6\uD83C\uDDEA", "971"));
        // The United Kingdom entry is the last of the four "+44" entries, so a first-match lookup
        // by "44" never reaches it.
        countryModelArrayList.add(new CountryModel("gb", "United Kingdom", "+44", "\uD83C\uDDEC\uD83C\uDDE7", "44"));
        // Both this entry and the next carry "+1" and pass the same fourth argument, so those two
        // fields alone cannot tell them apart; only the code and the name differ.
        countryModelArrayList.add(new CountryModel("us", "United States", "+1", "\uD83C\uDDFA\uD83C\uDDF8", "1"));
        countryModelArrayList.add(new CountryModel("um", "United States Minor Outlying Islands", "+1", "\uD83C\uDDFA\uD83C\uDDF8", "1"));
        countryModelArrayList.add(new CountryModel("uy", "Uruguay", "+598", "\uD83C\uDDFA\uD83C\uDDFE", "598"));
        // Uses "vi". The "Virgin Islands, British" entry further down reuses "vi" and this entry's
        // fourth argument, but carries "+1284", the same value as the "vg" British Virgin Islands
        // entry.
        countryModelArrayList.add(new CountryModel("vi", "US Virgin Islands", "+1340", "\uD83C\uDDFB\uD83C\uDDEE", "1340"));
        countryModelArrayList.add(new CountryModel("uz", "Uzbekistan", "+998", "\uD83C\uDDFA\uD83C\uDDFF", "998"));
        countryModelArrayList.add(new CountryModel("vu", "Vanuatu", "+678", "\uD83C\uDDFB\uD83C\uDDFA", "678"));
        countryModelArrayList.add(new CountryModel("ve", "Venezuela", "+58", "\uD83C\uDDFB\uD83C\uDDEA", "58"));
        countryModelArrayList.add(new CountryModel("vn", "Vietnam", "+84", "\uD83C\uDDFB\uD83C\uDDF3", "84"));
        // This is the second "vi" entry. A first-match scan for "vi" returns the US Virgin Islands
        // entry instead, while a scan for "1284" returns the earlier "vg" entry, so this entry is
        // reached only by name or by index.
        countryModelArrayList.add(new CountryModel("vi", "Virgin Islands, British", "+1284", "\uD83C\uDDFB\uD83C\uDDEE", "1284"));
        countryModelArrayList.add(new CountryModel("wf", "Wallis And Futuna", "+681", "\uD83C\uDDFC\uD83C\uDDEB", "681"));
        countryModelArrayList.add(new CountryModel("ye", "Yemen", "+967", "\uD83C\uDDFE\uD83C\uDDEA", "967"));
        countryModelArrayList.add(new CountryModel("zm", "Zambia", "+260", "\uD83C\uDDFF\uD83C\uDDF2", "260"));
        countryModelArrayList.add(new CountryModel("zw", "Zimbabwe", "+263", "\uD83C\uDDFF\uD83C\uDDFC", "263"));
        // Åland Islands is last because its leading "Å" compares above every plain letter in the
        // names. It shares "+358" with Finland, so the digits "358" map to two entries, and
        // Finland is the first one in list order.
        countryModelArrayList.add(new CountryModel("ax", "Åland Islands", "+358", "\uD83C\uDDE6\uD83C\uDDFD", "358"));
    }

}
