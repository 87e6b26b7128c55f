/*
 * Holds the values HeaderInterceptor turns into request headers, as an immutable value type with
 * field-by-field equals, hashCode and toString. Every constructor argument except deviceId must be
 * non-null. sdkVersion, apiVersion and restVersion are fixed in the constructor rather than passed
 * in, so two configs built from the same arguments are always equal.
 */
package app.coroutine;

import runtime.NullChecks;

public final class HeaderConfig {
    public final String apiKey;
    public final String sdkVersion;
    public final String applicationId;
    public final int applicationVersionCode;
    public final String applicationVersionName;
    public final String company;
    public final int apiVersion;
    public final int restVersion;
    public final String environment;
    public final String countryCode;
    public final String languageCode;
    /**
     * The only field that may be null, since the constructor does not check it.
     */
    public final String deviceId;

    /**
     * applicationVersionCode is a plain int and is stored as given, including zero or negative
     * values.
     */
    public HeaderConfig(String apiKey, String applicationId, int applicationVersionCode,
                        String applicationVersionName, String company, String environment,
                        String countryCode, String languageCode, String deviceId) {
        NullChecks.checkNotNullParameter("apiKey", apiKey);
        NullChecks.checkNotNullParameter("applicationId", applicationId);
        NullChecks.checkNotNullParameter("applicationVersionName", applicationVersionName);
        NullChecks.checkNotNullParameter("company", company);
        NullChecks.checkNotNullParameter("environment", environment);
        NullChecks.checkNotNullParameter("countryCode", countryCode);
        NullChecks.checkNotNullParameter("languageCode", languageCode);

        this.apiKey = apiKey;
        // Every instance carries the same sdkVersion, apiVersion and restVersion, so these three
        // fields never make two configs differ.
        this.sdkVersion = "1.0.4";
        this.applicationId = applicationId;
        this.applicationVersionCode = applicationVersionCode;
        this.applicationVersionName = applicationVersionName;
        this.company = company;
        this.apiVersion = 8;
        this.restVersion = 3;
        this.environment = environment;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderConfig)) {
            return false;
        }
        HeaderConfig other = (HeaderConfig) obj;
        // Compares every field, the fixed ones too; areEqual handles a null deviceId on either
        // side, so two configs with null deviceIds and otherwise equal fields are equal.
        return NullChecks.areEqual(this.apiKey, other.apiKey) &&
                NullChecks.areEqual(this.sdkVersion, other.sdkVersion) &&
                NullChecks.areEqual(this.applicationId, other.applicationId) &&
                this.applicationVersionCode == other.applicationVersionCode &&
                NullChecks.areEqual(this.applicationVersionName, other.applicationVersionName) &&
                NullChecks.areEqual(this.company, other.company) &&
                this.apiVersion == other.apiVersion &&
                this.restVersion == other.restVersion &&
                NullChecks.areEqual(this.environment, other.environment) &&
                NullChecks.areEqual(this.countryCode, other.countryCode) &&
                NullChecks.areEqual(this.languageCode, other.languageCode) &&
                NullChecks.areEqual(this.deviceId, other.deviceId);
    }

    /**
     * A null deviceId adds 0, as equals accepts it.
     */
    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiply-by-31 step, so for two fields a
        // and b the result would be 31 * a.hashCode() + b.hashCode(); Integer.hashCode of an int
        // is the value itself. The other strings cannot be null here because the constructor
        // rejects null for them.
        int result = this.apiKey.hashCode();
        result = 31 * result + this.sdkVersion.hashCode();
        result = 31 * result + this.applicationId.hashCode();
        result = 31 * result + Integer.hashCode(this.applicationVersionCode);
        result = 31 * result + this.applicationVersionName.hashCode();
        result = 31 * result + this.company.hashCode();
        result = 31 * result + Integer.hashCode(this.apiVersion);
        result = 31 * result + Integer.hashCode(this.restVersion);
        result = 31 * result + this.environment.hashCode();
        result = 31 * result + this.countryCode.hashCode();
        result = 31 * result + this.languageCode.hashCode();
        result = 31 * result + (this.deviceId == null ? 0 : this.deviceId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, the API key included, and prints a null deviceId
        // as null.
        StringBuilder sb = new StringBuilder();
        sb.append("HeaderConfig(apiKey=").append(this.apiKey);
        sb.append(", sdkVersion=").append(this.sdkVersion);
        sb.append(", applicationId=").append(this.applicationId);
        sb.append(", applicationVersionCode=").append(this.applicationVersionCode);
        sb.append(", applicationVersionName=").append(this.applicationVersionName);
        sb.append(", company=").append(this.company);
        sb.append(", apiVersion=").append(this.apiVersion);
        sb.append(", restVersion=").append(this.restVersion);
        sb.append(", environment=").append(this.environment);
        sb.append(", countryCode=").append(this.countryCode);
        sb.append(", languageCode=").append(this.languageCode);
        sb.append(", deviceId=").append(this.deviceId).append(")");
        return sb.toString();
    }
}
