package co.evdator.doctor.aggregator.agg_teleconsultation.util.countryCode;

/** One country of the dialling list: ISO code, name, "+NN" dialling code, flag emoji, bare dialling digits. */
public class CountryModel {

    private final String iso;
    private final String countryName;
    private final String phoneCode;
    private final String flag;
    private final String code;

    public CountryModel(String iso, String countryName, String phoneCode, String flag, String code) {
        this.iso = iso;
        this.countryName = countryName;
        this.phoneCode = phoneCode;
        this.flag = flag;
        this.code = code;
    }

    public String getIso() {
        return iso;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
