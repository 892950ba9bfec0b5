package com.bridelio.driver;

public final class R {
    private R() {}

    public static final class anim {
        public static final int downtoup = 0x7f02001c;
        public static final int uptodown = 0x7f020025;

        private anim() {}
    }

    public static final class color {
        public static final int bottom_nav_color = 0x7f050021;
        public static final int colorAccent = 0x7f05002f;
        public static final int colorBlack = 0x7f050030;
        public static final int colorBlue = 0x7f050031;
        public static final int colorBorder = 0x7f050032;
        public static final int colorDanger = 0x7f050033;
        public static final int colorGray = 0x7f050034;
        public static final int colorGrayDark = 0x7f050035;
        public static final int colorGrayLight = 0x7f050036;
        public static final int colorGreen = 0x7f050037;
        public static final int colorIcon = 0x7f050038;
        public static final int colorPrimary = 0x7f050039;
        public static final int colorPrimaryDark = 0x7f05003a;
        public static final int colorRed = 0x7f05003b;
        public static final int colorVehicleLicensePlate = 0x7f05003c;
        public static final int colorWarning = 0x7f05003d;
        public static final int colorWhite = 0x7f05003e;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;
        public static final int nav_header_height = 0x7f060237;
        public static final int nav_header_vertical_spacing = 0x7f060238;
        public static final int spacing_large = 0x7f060252;
        public static final int spacing_middle = 0x7f060253;
        public static final int spacing_xlarge = 0x7f060254;

        private dimen() {}
    }

    public static final class drawable {
        public static final int background_call_style = 0x7f070058;
        public static final int bank_card = 0x7f070059;
        public static final int box_blue_style = 0x7f07005b;
        public static final int box_green_style = 0x7f07005c;
        public static final int box_map_style = 0x7f07005d;
        public static final int box_style = 0x7f07005e;
        public static final int box_warning_style = 0x7f07005f;
        public static final int box_white_map_style = 0x7f070060;
        public static final int button_package = 0x7f07006a;
        public static final int button_style = 0x7f07006b;
        public static final int button_style_blue = 0x7f07006c;
        public static final int button_style_green = 0x7f07006d;
        public static final int button_style_orange = 0x7f07006e;
        public static final int button_style_red = 0x7f07006f;
        public static final int button_style_white = 0x7f070070;
        public static final int edit_text_style = 0x7f07008a;
        public static final int ic_alarm = 0x7f07008d;
        public static final int ic_arrow_left = 0x7f07008e;
        public static final int ic_baseline_arrow_back_24 = 0x7f07008f;
        public static final int ic_bill_of_loading = 0x7f070090;
        public static final int ic_box = 0x7f070091;
        public static final int ic_box_red = 0x7f070092;
        public static final int ic_buildings = 0x7f070093;
        public static final int ic_call = 0x7f070094;
        public static final int ic_call_black_24dp = 0x7f070095;
        public static final int ic_cancel = 0x7f070096;
        public static final int ic_check = 0x7f070097;
        public static final int ic_checked = 0x7f070098;
        public static final int ic_close_black_24dp = 0x7f07009a;
        public static final int ic_delete_forever_black_24dp = 0x7f07009b;
        public static final int ic_discharge = 0x7f07009c;
        public static final int ic_driver = 0x7f07009d;
        public static final int ic_edit_black_24dp = 0x7f07009e;
        public static final int ic_filter = 0x7f07009f;
        public static final int ic_forbidden = 0x7f0700a0;
        public static final int ic_health = 0x7f0700a1;
        public static final int ic_insurance = 0x7f0700a2;
        public static final int ic_launcher = 0x7f0700a4;
        public static final int ic_launcher_background = 0x7f0700a5;
        public static final int ic_load_box = 0x7f0700a6;
        public static final int ic_loading = 0x7f0700a7;
        public static final int ic_location_on_black_24dp = 0x7f0700a8;
        public static final int ic_location_pin = 0x7f0700a9;
        public static final int ic_logo = 0x7f0700aa;
        public static final int ic_logout = 0x7f0700ab;
        public static final int ic_money = 0x7f0700b3;
        public static final int ic_no_load = 0x7f0700b8;
        public static final int ic_packing_type = 0x7f0700b9;
        public static final int ic_price = 0x7f0700ba;
        public static final int ic_profile = 0x7f0700bb;
        public static final int ic_question_mark_on_a_person_symbol = 0x7f0700bc;
        public static final int ic_repairing_car = 0x7f0700bd;
        public static final int ic_reporting = 0x7f0700be;
        public static final int ic_routes = 0x7f0700bf;
        public static final int ic_routing = 0x7f0700c0;
        public static final int ic_search = 0x7f0700c1;
        public static final int ic_select_avatar = 0x7f0700c2;
        public static final int ic_services = 0x7f0700c3;
        public static final int ic_smart_card = 0x7f0700c4;
        public static final int ic_support = 0x7f0700c5;
        public static final int ic_thirdparty_insurance = 0x7f0700c6;
        public static final int ic_truck = 0x7f0700c7;
        public static final int ic_truck_2 = 0x7f0700c8;
        public static final int ic_truck_green = 0x7f0700c9;
        public static final int ic_truck_insurance = 0x7f0700ca;
        public static final int ic_truck_location = 0x7f0700cb;
        public static final int ic_upload = 0x7f0700cc;
        public static final int ic_user_profile = 0x7f0700cd;
        public static final int ic_whatshot_black_24dp = 0x7f0700ce;
        public static final int packeges_list_style = 0x7f070103;
        public static final int province_and_city_blue_style = 0x7f07010a;
        public static final int province_and_city_green_style = 0x7f07010b;
        public static final int province_and_city_style = 0x7f07010c;
        public static final int select_fleet_style = 0x7f07010e;
        public static final int selected_city_item_blue_style = 0x7f07010f;
        public static final int selected_city_item_green_style = 0x7f070110;
        public static final int urgent = 0x7f070124;
        public static final int urgent_green = 0x7f070125;
        public static final int vehicle_license_plate_style = 0x7f070126;

        private drawable() {}
    }

    public static final class id {
        public static final int acCity = 0x7f08000e;
        public static final int acDischarges = 0x7f08000f;
        public static final int acDischargesProvince = 0x7f080010;
        public static final int acProvince = 0x7f080011;
        public static final int acceptTerms = 0x7f080013;
        public static final int appbar = 0x7f080058;
        public static final int bottom_navigation_main = 0x7f080067;
        public static final int browser = 0x7f08006c;
        public static final int bt_close = 0x7f08006d;
        public static final int bt_save = 0x7f08006e;
        public static final int btnAcceptLoad = 0x7f08006f;
        public static final int btnAddInquiry = 0x7f080070;
        public static final int btnAddPath = 0x7f080071;
        public static final int btnBuySubscription = 0x7f080072;
        public static final int btnCall = 0x7f080073;
        public static final int btnCallWithSupport = 0x7f080074;
        public static final int btnChangeStatusToOnLoading = 0x7f080075;
        public static final int btnChangeTheStatusToCarriage = 0x7f080076;
        public static final int btnChangeTheStatusToDischarge = 0x7f080077;
        public static final int btnDeleteFilter = 0x7f080078;
        public static final int btnDetails = 0x7f080079;
        public static final int btnFilterFleet = 0x7f08007a;
        public static final int btnGetResult = 0x7f08007b;
        public static final int btnGoToAddInquiryActivity = 0x7f08007c;
        public static final int btnLoadsAvailableAtTheDestination = 0x7f08007d;
        public static final int btnMyFleet = 0x7f08007e;
        public static final int btnPackageMonthly = 0x7f08007f;
        public static final int btnPackageSixMonths = 0x7f080080;
        public static final int btnPackageTrimester = 0x7f080081;
        public static final int btnPaySalary = 0x7f080082;
        public static final int btnRegister = 0x7f080083;
        public static final int btnRemove = 0x7f080084;
        public static final int btnRemoveAuthImage = 0x7f080085;
        public static final int btnRemoveDriverSmartCardImage = 0x7f080086;
        public static final int btnRemoveNationalCardImage = 0x7f080087;
        public static final int btnRouting = 0x7f080088;
        public static final int btnSelectCities = 0x7f080089;
        public static final int btnSend = 0x7f08008a;
        public static final int btnSendMobileNumber = 0x7f08008b;
        public static final int btnServices = 0x7f08008c;
        public static final int btnStart = 0x7f08008d;
        public static final int btnStartRouting = 0x7f08008e;
        public static final int btnSubmit2 = 0x7f08008f;
        public static final int btnTermsAndConditions = 0x7f080090;
        public static final int btnThirdpartyInsurance = 0x7f080091;
        public static final int btnThreeDaysAgo = 0x7f080092;
        public static final int btnThreeDaysLater = 0x7f080093;
        public static final int btnToday = 0x7f080094;
        public static final int btnTomorrow = 0x7f080095;
        public static final int btnTwoDaysAgo = 0x7f080096;
        public static final int btnTwoDaysLater = 0x7f080097;
        public static final int btnUpdateProfile = 0x7f080098;
        public static final int btnYesterday = 0x7f080099;
        public static final int btn_add_path = 0x7f08009a;
        public static final int btn_get_load_info = 0x7f08009b;
        public static final int btn_go_home_result = 0x7f08009c;
        public static final int btn_waiting_go_home = 0x7f08009d;
        public static final int cbActivationDate = 0x7f0800aa;
        public static final int center_view = 0x7f0800b0;
        public static final int constraint_send_mobile_number = 0x7f0800c6;
        public static final int cvYourPrice = 0x7f0800d3;
        public static final int displayDistance = 0x7f0800e9;
        public static final int displayTermsText = 0x7f0800ea;
        public static final int drawer_layout = 0x7f0800f3;
        public static final int edtActivisionCode = 0x7f0800fe;
        public static final int etInquiry = 0x7f080105;
        public static final int etLastName = 0x7f080106;
        public static final int etMessage = 0x7f080107;
        public static final int etMobileNumber = 0x7f080108;
        public static final int etName = 0x7f080109;
        public static final int etNationalCode = 0x7f08010a;
        public static final int etPhoneNumber = 0x7f08010b;
        public static final int etReagent = 0x7f08010c;
        public static final int etSearchCity = 0x7f08010d;
        public static final int etSearchProvince = 0x7f08010e;
        public static final int etSmartCode = 0x7f08010f;
        public static final int etTitle = 0x7f080110;
        public static final int etTrackingCode = 0x7f080111;
        public static final int etVehicleLicensePlatePartA = 0x7f080112;
        public static final int etVehicleLicensePlatePartB = 0x7f080113;
        public static final int etVehicleLicensePlatePartC = 0x7f080114;
        public static final int etVehicleLicensePlatePartD = 0x7f080115;
        public static final int fleetItem = 0x7f080124;
        public static final int fleetListText = 0x7f080125;
        public static final int fleetsList = 0x7f080126;
        public static final int fragment_container = 0x7f08012a;
        public static final int frame_container_main = 0x7f08012c;
        public static final int hsvDates = 0x7f08013e;
        public static final int imgAuthImage = 0x7f08014c;
        public static final int imgDriverImage = 0x7f08014d;
        public static final int imgDriverSmartCard = 0x7f08014e;
        public static final int imgEditFleet = 0x7f08014f;
        public static final int imgFleetPic = 0x7f080150;
        public static final int imgNationalCard = 0x7f080151;
        public static final int imgPackingTypePic = 0x7f080152;
        public static final int imgStatuse = 0x7f080153;
        public static final int imgUrgent = 0x7f080154;
        public static final int img_imageslider = 0x7f080155;
        public static final int linearAvailableLoad = 0x7f08016b;
        public static final int linearLayout = 0x7f08016c;
        public static final int linearLayout2 = 0x7f08016d;
        public static final int linearNonPaidSalary = 0x7f08016e;
        public static final int linearSupportNumber = 0x7f08016f;
        public static final int linear_filter = 0x7f080170;
        public static final int linear_load = 0x7f080171;
        public static final int linear_my_near_loads = 0x7f080172;
        public static final int linear_no_load = 0x7f080173;
        public static final int linear_not_authorized_user = 0x7f080174;
        public static final int linear_price_suggestion = 0x7f080175;
        public static final int linear_remaining_time = 0x7f080176;
        public static final int lnlAuthImage = 0x7f080179;
        public static final int lnlCityItem = 0x7f08017a;
        public static final int lnlDriverSmartCardImage = 0x7f08017b;
        public static final int lnlEditProfileForm = 0x7f08017c;
        public static final int lnlFleetsList = 0x7f08017d;
        public static final int lnlLoadType = 0x7f08017e;
        public static final int lnlLoadWeightPerTruck = 0x7f08017f;
        public static final int lnlLoadingMoreItems = 0x7f080180;
        public static final int lnlNationalCardImage = 0x7f080181;
        public static final int lnlProvinceItem = 0x7f080182;
        public static final int lnlRoadInfo = 0x7f080183;
        public static final int lnlSearchCitiesForm = 0x7f080184;
        public static final int lnlSearchProvinceForm = 0x7f080185;
        public static final int lnlSelectDriverImage = 0x7f080186;
        public static final int lnlVehicleLicensePlateDisplay = 0x7f080187;
        public static final int lnlVehicleLicensePlateInput = 0x7f080188;
        public static final int loadItem = 0x7f080189;
        public static final int lyt_card = 0x7f08018b;
        public static final int map = 0x7f08018c;
        public static final int nav_complaint_follow_up = 0x7f0801c9;
        public static final int nav_complaints = 0x7f0801ca;
        public static final int nav_logout = 0x7f0801cb;
        public static final int nav_profile = 0x7f0801cc;
        public static final int nav_report = 0x7f0801cd;
        public static final int nav_services = 0x7f0801ce;
        public static final int nav_support = 0x7f0801cf;
        public static final int nav_view = 0x7f0801d0;
        public static final int navigation_my_loads = 0x7f0801d8;
        public static final int navigation_new_loads = 0x7f0801d9;
        public static final int navigation_profile = 0x7f0801da;
        public static final int packingTypeItem = 0x7f0801ed;
        public static final int packingTypesList = 0x7f0801ee;
        public static final int pbMapLoading = 0x7f0801f7;
        public static final int progressBar = 0x7f080205;
        public static final int progressbar_waiting_fo_tender = 0x7f080208;
        public static final int rbCargoOwner = 0x7f08020b;
        public static final int rbSorByBiggestNetPrice = 0x7f08020c;
        public static final int rbSorByBiggestPerTon = 0x7f08020d;
        public static final int rbSorByNearest = 0x7f08020e;
        public static final int rbTransportationCompany = 0x7f08020f;
        public static final int rcFleetsList = 0x7f080210;
        public static final int rcMyLoads = 0x7f080211;
        public static final int rcNewLoads = 0x7f080212;
        public static final int rcPackingTypesList = 0x7f080213;
        public static final int registerForm = 0x7f080215;
        public static final int rootVerify = 0x7f08021d;
        public static final int rvCitiesList = 0x7f080221;
        public static final int rvPathsList = 0x7f080222;
        public static final int rvProvinceList = 0x7f080223;
        public static final int selectedFleet = 0x7f08023c;
        public static final int selectedPackingType = 0x7f08023d;
        public static final int swRoadToDischarging = 0x7f080269;
        public static final int swRoadToLoading = 0x7f08026a;
        public static final int swipe_load_list = 0x7f08026b;
        public static final int swipe_load_my_load_list = 0x7f08026c;
        public static final int text = 0x7f080280;
        public static final int textView7 = 0x7f080287;
        public static final int toolbar = 0x7f080298;
        public static final int toolbar2 = 0x7f080299;
        public static final int txtAcceptLoads = 0x7f0802a6;
        public static final int txtBankCardOwner = 0x7f0802a7;
        public static final int txtBankName = 0x7f0802a8;
        public static final int txtBuySubscription = 0x7f0802a9;
        public static final int txtCardNumber = 0x7f0802aa;
        public static final int txtCargoText = 0x7f0802ab;
        public static final int txtChangePhoneNumber = 0x7f0802ac;
        public static final int txtCity = 0x7f0802ad;
        public static final int txtDangerousProducts = 0x7f0802ae;
        public static final int txtDestination = 0x7f0802af;
        public static final int txtDistance = 0x7f0802b0;
        public static final int txtDistanceOnMap = 0x7f0802b1;
        public static final int txtDistanceToDestination = 0x7f0802b2;
        public static final int txtDriverName = 0x7f0802b3;
        public static final int txtFleet = 0x7f0802b4;
        public static final int txtFleetList = 0x7f0802b5;
        public static final int txtFleetName = 0x7f0802b6;
        public static final int txtFleetTitle = 0x7f0802b7;
        public static final int txtFromTo = 0x7f0802b8;
        public static final int txtInquiryMessage = 0x7f0802b9;
        public static final int txtLoadDate = 0x7f0802ba;
        public static final int txtLoadDescription = 0x7f0802bb;
        public static final int txtLoadFrom = 0x7f0802bc;
        public static final int txtLoadStatus = 0x7f0802bd;
        public static final int txtLoadTitle = 0x7f0802be;
        public static final int txtLoadTo = 0x7f0802bf;
        public static final int txtLoadType = 0x7f0802c0;
        public static final int txtLoadTypeDimensions = 0x7f0802c1;
        public static final int txtLoadWeight = 0x7f0802c2;
        public static final int txtLoadWeightPerTruck = 0x7f0802c3;
        public static final int txtLoadingDate = 0x7f0802c4;
        public static final int txtMessage = 0x7f0802c5;
        public static final int txtMobileNumber = 0x7f0802c6;
        public static final int txtMonthlyPrice = 0x7f0802c7;
        public static final int txtName = 0x7f0802c8;
        public static final int txtNationalCode = 0x7f0802c9;
        public static final int txtNewLoad = 0x7f0802ca;
        public static final int txtNoPath = 0x7f0802cb;
        public static final int txtNumOfDrivers = 0x7f0802cc;
        public static final int txtNumOfFleets = 0x7f0802cd;
        public static final int txtNumOfSelectedFleets = 0x7f0802ce;
        public static final int txtNumOfTransportationCompanies = 0x7f0802cf;
        public static final int txtOperatorMessage = 0x7f0802d0;
        public static final int txtOrigin = 0x7f0802d1;
        public static final int txtPackingTypeTitle = 0x7f0802d2;
        public static final int txtPath = 0x7f0802d3;
        public static final int txtPrice = 0x7f0802d4;
        public static final int txtPriceBased = 0x7f0802d5;
        public static final int txtProposedPriceForDriver = 0x7f0802d6;
        public static final int txtProvince = 0x7f0802d7;
        public static final int txtRemainingDaysOfSubscription = 0x7f0802d8;
        public static final int txtResult = 0x7f0802d9;
        public static final int txtSelectDischargeCities = 0x7f0802da;
        public static final int txtSelectLoadingCities = 0x7f0802db;
        public static final int txtSelectProvinceTitle = 0x7f0802dc;
        public static final int txtSelectedProvince = 0x7f0802dd;
        public static final int txtSixMonthsPrice = 0x7f0802de;
        public static final int txtSmartCode = 0x7f0802df;
        public static final int txtStatusTitle = 0x7f0802e0;
        public static final int txtStoreTime = 0x7f0802e1;
        public static final int txtSuggestedPrice = 0x7f0802e2;
        public static final int txtTitle = 0x7f0802e3;
        public static final int txtTrafficCargo = 0x7f0802e4;
        public static final int txtTrimesterPrice = 0x7f0802e5;
        public static final int txtVehicleLicensePlatePartA = 0x7f0802e6;
        public static final int txtVehicleLicensePlatePartB = 0x7f0802e7;
        public static final int txtVehicleLicensePlatePartC = 0x7f0802e8;
        public static final int txtVehicleLicensePlatePartD = 0x7f0802e9;
        public static final int txtVerifyMessage = 0x7f0802ea;
        public static final int txtVersionName = 0x7f0802eb;
        public static final int txt_filter_price = 0x7f0802ec;
        public static final int txt_list_title = 0x7f0802ed;
        public static final int txt_loading_title = 0x7f0802ee;
        public static final int txt_remaining_time = 0x7f0802ef;
        public static final int txt_waiting_for_tender = 0x7f0802f0;
        public static final int webView = 0x7f080304;

        private id() {}
    }

    public static final class layout {
        public static final int activity_code = 0x7f0b001c;
        public static final int activity_complaint_follow_up = 0x7f0b001d;
        public static final int activity_complaints = 0x7f0b001e;
        public static final int activity_contact_us = 0x7f0b001f;
        public static final int activity_driver_location = 0x7f0b0020;
        public static final int activity_edit_profile_form = 0x7f0b0021;
        public static final int activity_inquiry = 0x7f0b0022;
        public static final int activity_load_info = 0x7f0b0023;
        public static final int activity_main = 0x7f0b0024;
        public static final int activity_maps = 0x7f0b0025;
        public static final int activity_packages = 0x7f0b0026;
        public static final int activity_path = 0x7f0b0027;
        public static final int activity_privacy = 0x7f0b0028;
        public static final int activity_profile = 0x7f0b0029;
        public static final int activity_read_terms_and_conditions = 0x7f0b002a;
        public static final int activity_register = 0x7f0b002b;
        public static final int activity_report = 0x7f0b002c;
        public static final int activity_send_mobile_number = 0x7f0b002d;
        public static final int activity_services = 0x7f0b002e;
        public static final int activity_splash = 0x7f0b002f;
        public static final int activity_tender_result = 0x7f0b0030;
        public static final int activity_terms = 0x7f0b0031;
        public static final int activity_thirdparty_insurance = 0x7f0b0032;
        public static final int activity_waiting_for_tender_result = 0x7f0b0033;
        public static final int app_bar_main = 0x7f0b0034;
        public static final int city_item = 0x7f0b0036;
        public static final int dialog_fleets = 0x7f0b0047;
        public static final int dialog_nearest_cargo = 0x7f0b0048;
        public static final int fleet_item = 0x7f0b0049;
        public static final int fragment_map = 0x7f0b004a;
        public static final int fragment_my_loads = 0x7f0b004b;
        public static final int fragment_new_loads = 0x7f0b004c;
        public static final int load_filter_dialog = 0x7f0b004d;
        public static final int load_item = 0x7f0b004e;
        public static final int loading_dialog = 0x7f0b004f;
        public static final int my_load_item = 0x7f0b0080;
        public static final int nav_header_main = 0x7f0b0081;
        public static final int packages_list = 0x7f0b0091;
        public static final int packing_type_item = 0x7f0b0092;
        public static final int path_item = 0x7f0b0093;
        public static final int province_item = 0x7f0b0098;
        public static final int seleted_fleet_item = 0x7f0b009c;
        public static final int slideimage_layout = 0x7f0b009d;
        public static final int toast_custom = 0x7f0b00af;

        private layout() {}
    }

    public static final class menu {
        public static final int activity_main_drawer = 0x7f0c0000;
        public static final int navigation = 0x7f0c0001;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_foreground = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f10001e;
        public static final int city = 0x7f100033;
        public static final int default_web_client_id = 0x7f100049;
        public static final int gcm_defaultSenderId = 0x7f10005c;
        public static final int google_api_key = 0x7f10005e;
        public static final int google_app_id = 0x7f10005f;
        public static final int google_crash_reporting_api_key = 0x7f100060;
        public static final int google_storage_bucket = 0x7f100061;
        public static final int nav_header_desc = 0x7f1000b4;
        public static final int navigation_drawer_close = 0x7f1000b5;
        public static final int navigation_drawer_open = 0x7f1000b6;
        public static final int profile = 0x7f1000d9;
        public static final int project_id = 0x7f1000da;
        public static final int province = 0x7f1000db;
        public static final int remove = 0x7f1000dd;

        private string() {}
    }

    public static final class style {
        public static final int AlertDialog = 0x7f110000;
        public static final int AppTheme = 0x7f110009;
        public static final int AppTheme_NoActionBar_AppBarOverlay = 0x7f11000a;
        public static final int AppTheme_NoActionBar_PopupOverlay = 0x7f11000b;
        public static final int AppTheme_WhiteAccent = 0x7f11000c;
        public static final int CardViewStyle = 0x7f110115;
        public static final int LoadingDialog = 0x7f110117;
        public static final int MyTheme = 0x7f11012b;
        public static final int MyTheme_ActionBarStyle = 0x7f11012c;
        public static final int SwitchBlue = 0x7f11017e;
        public static final int SwitchGreen = 0x7f11017f;

        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 0x7f130000;

        private xml() {}
    }
}
