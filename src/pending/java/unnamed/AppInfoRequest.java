package unnamed;

public final class AppInfoRequest {

    /**
     * The xh3 keys mix snake_case with camelCase; keep each value exactly as written, independent
     * of the Java field name.
     */
    @JsonName("version")
    private final String version;

    @JsonName("os")
    private final String os;

    @JsonName("language")
    private final String language;

    @JsonName("device_info")
    private final DeviceInfo deviceInfo;

    @JsonName("profile_md5")
    private final String profileMd5;

    @JsonName("projects_md5")
    private final String projectsMd5;

    @JsonName("cancel_reasons_md5")
    private final String cancelReasonsMd5;

    @JsonName("took_off_reasons_md5")
    private final String tookOffReasonsMd5;

    @JsonName("overlays_md5")
    private final String overlaysMd5;

    @JsonName("rate_marks_md5")
    private final String rateMarksMd5;

    @JsonName("client_mark_descriptions_md5")
    private final String clientMarkDescriptionsMd5;

    /**
     * Arguments follow field order: str4 through str10 fill the seven md5 fields from profileMd5
     * to clientMarkDescriptionsMd5, all plain strings.
     */
    public AppInfoRequest(String str, String str2, String str3, DeviceInfo deviceInfo, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
        this.version = str;
        this.os = str2;
        this.language = str3;
        this.deviceInfo = deviceInfo;
        this.profileMd5 = str4;
        this.projectsMd5 = str5;
        this.cancelReasonsMd5 = str6;
        this.tookOffReasonsMd5 = str7;
        this.overlaysMd5 = str8;
        this.rateMarksMd5 = str9;
        this.clientMarkDescriptionsMd5 = str10;
    }

    public static final class DeviceInfo {

        @JsonName("pseudoId")
        private final String pseudoId;

        @JsonName("androidId")
        private final String androidId;

        @JsonName("hasEmulatorBuildProp")
        private final boolean hasEmulatorBuildProp;

        @JsonName("hasQemuBuildProps")
        private final boolean hasQemuBuildProps;

        @JsonName("hasQemuCpuInfo")
        private final boolean hasQemuCpuInfo;

        @JsonName("hasEth0Interface")
        private final boolean hasEth0Interface;

        @JsonName("goldfish")
        private final boolean goldfish;

        @JsonName("qemutrace")
        private final boolean qemutrace;

        @JsonName("binqemud")
        private final boolean binqemud;

        @JsonName("isNotUserBuild")
        private final boolean isNotUserBuild;

        /**
         * The eight booleans follow field order, z for hasEmulatorBuildProp through z8 for
         * isNotUserBuild. They share a type, so swapped arguments still compile and silently
         * attach values to the wrong keys.
         */
        public DeviceInfo(String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8) {
            this.pseudoId = str;
            this.androidId = str2;
            this.hasEmulatorBuildProp = z;
            this.hasQemuBuildProps = z2;
            this.hasQemuCpuInfo = z3;
            this.hasEth0Interface = z4;
            this.goldfish = z5;
            this.qemutrace = z6;
            this.binqemud = z7;
            this.isNotUserBuild = z8;
        }
    }
}
