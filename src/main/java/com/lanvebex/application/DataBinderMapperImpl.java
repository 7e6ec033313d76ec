/*
 * Turns an inflated Android layout root into its typed data binding object, and answers the
 * reverse lookups the data binding runtime asks of a mapper. A layout resource id from R.layout is
 * first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. A switch on that
 * number then checks the root view's tag against the one string expected for that layout, and only
 * on a match builds the binding class. getLayoutId goes the other way, from a tag string to an
 * R.layout id, through a lazily built HashMap, and convertBrIdToString turns a binding-variable
 * number into its name. collectDependencies gives the runtime one further mapper, from the base
 * adapters library, to consult alongside this one.
 */
package com.lanvebex.application;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.databinding.ActivityAssignBindingImpl;
import com.lanvebex.application.databinding.ActivityLoginBindingImpl;
import com.lanvebex.application.databinding.ActivityMakingAppointmentBindingImpl;
import com.lanvebex.application.databinding.ActivityMyCodeBindingImpl;
import com.lanvebex.application.databinding.ActivityRatedDoctorBindingImpl;
import com.lanvebex.application.databinding.ActivityReceivingPatientBindingImpl;
import com.lanvebex.application.databinding.ActivityRegisterRoleBindingImpl;
import com.lanvebex.application.databinding.ActivityUpdateInformationBindingImpl;
import com.lanvebex.application.databinding.ActivityUpdateProfileBindingImpl;
import com.lanvebex.application.databinding.ActivityUpdateRecordBindingImpl;
import com.lanvebex.application.databinding.DialogActionRecordBindingImpl;
import com.lanvebex.application.databinding.DialogAlarmClockBindingImpl;
import com.lanvebex.application.databinding.DialogCallEmergencyBindingImpl;
import com.lanvebex.application.databinding.DialogChooseHospitalBindingImpl;
import com.lanvebex.application.databinding.DialogConfirmAppointmentBindingImpl;
import com.lanvebex.application.databinding.DialogDeleteAppointmentBindingImpl;
import com.lanvebex.application.databinding.DialogSuggestRegisterBindingImpl;
import com.lanvebex.application.databinding.DialogSwitchAccountBindingImpl;
import com.lanvebex.application.databinding.FragmentAnswerDoctorBindingImpl;
import com.lanvebex.application.databinding.FragmentAskDoctorBindingImpl;
import com.lanvebex.application.databinding.FragmentAssignHistoryBindingImpl;
import com.lanvebex.application.databinding.FragmentAssignServiceBindingImpl;
import com.lanvebex.application.databinding.FragmentConfigurationExaminationBindingImpl;
import com.lanvebex.application.databinding.FragmentDemoScheduleBindingImpl;
import com.lanvebex.application.databinding.FragmentDiseaseDetailBindingImpl;
import com.lanvebex.application.databinding.FragmentDiseaseHistoryBindingImpl;
import com.lanvebex.application.databinding.FragmentDiseaseHistoryDetailBindingImpl;
import com.lanvebex.application.databinding.FragmentFindAssignmentBindingImpl;
import com.lanvebex.application.databinding.FragmentIcdBindingImpl;
import com.lanvebex.application.databinding.FragmentIcdSearchBindingImpl;
import com.lanvebex.application.databinding.FragmentLoginBindingImpl;
import com.lanvebex.application.databinding.FragmentMakingAppointmentBindingImpl;
import com.lanvebex.application.databinding.FragmentMemberInfoBindingImpl;
import com.lanvebex.application.databinding.FragmentPaymentHistoryBindingImpl;
import com.lanvebex.application.databinding.FragmentPromotionBindingImpl;
import com.lanvebex.application.databinding.FragmentReceivingPatientBindingImpl;
import com.lanvebex.application.databinding.FragmentRevenueReportBindingImpl;
import com.lanvebex.application.databinding.FragmentSettingBindingImpl;
import com.lanvebex.application.databinding.FragmentTestResultBindingImpl;
import com.lanvebex.application.databinding.FragmentTypeQuestionBindingImpl;
import com.lanvebex.application.databinding.FragmentWorkingScheduleBindingImpl;
import com.lanvebex.application.databinding.FragmentYourQuestionBindingImpl;
import com.lanvebex.application.databinding.HeaderAssignHistoryBindingImpl;
import com.lanvebex.application.databinding.ItemAppointmentScheduleBindingImpl;
import com.lanvebex.application.databinding.ItemAssignHistoryBindingImpl;
import com.lanvebex.application.databinding.ItemAssignServiceBindingImpl;
import com.lanvebex.application.databinding.ItemConfirmAppointmentScheduleBindingImpl;
import com.lanvebex.application.databinding.ItemContentMedicalAnswerBindingImpl;
import com.lanvebex.application.databinding.ItemDetailExaminationBindingImpl;
import com.lanvebex.application.databinding.ItemDetailNevenueReportBindingImpl;
import com.lanvebex.application.databinding.ItemDiseaseHistoryBindingImpl;
import com.lanvebex.application.databinding.ItemDiseaseServiceInDetailBindingImpl;
import com.lanvebex.application.databinding.ItemDiseaseSurvivalBindingImpl;
import com.lanvebex.application.databinding.ItemExaminationBindingImpl;
import com.lanvebex.application.databinding.ItemGroupIcdBindingImpl;
import com.lanvebex.application.databinding.ItemHeaderDiseaseBindingImpl;
import com.lanvebex.application.databinding.ItemHeaderIcdBindingImpl;
import com.lanvebex.application.databinding.ItemHeaderMedicalAnswerBindingImpl;
import com.lanvebex.application.databinding.ItemHeaderTestResultBindingImpl;
import com.lanvebex.application.databinding.ItemListReceivedPatientBindingImpl;
import com.lanvebex.application.databinding.ItemMedicalExaminationBindingImpl;
import com.lanvebex.application.databinding.ItemPaymentDetailBindingImpl;
import com.lanvebex.application.databinding.ItemPaymentHistoryBindingImpl;
import com.lanvebex.application.databinding.ItemPointHistoryBindingImpl;
import com.lanvebex.application.databinding.ItemPromotionBindingImpl;
import com.lanvebex.application.databinding.ItemQualitativeTestResultBindingImpl;
import com.lanvebex.application.databinding.ItemQuantitativeTestResultBindingImpl;
import com.lanvebex.application.databinding.ItemReceivedPatientBindingImpl;
import com.lanvebex.application.databinding.ItemReceivedPatientOldBindingImpl;
import com.lanvebex.application.databinding.ItemSubServicesBindingImpl;
import com.lanvebex.application.databinding.ItemTestBindingImpl;
import com.lanvebex.application.databinding.PharmaDetailFragmentBindingImpl;
import com.lanvebex.application.databinding.SearchForPharmaFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables and no per-instance state, so every instance answers identically and
 * each call depends only on its arguments and the view's tag. The tables are filled in static
 * initializers and are only read afterwards by the code here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 73, in the same order as the imports and the switch cases.
   * 0 is left unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as "layout not handled here". Adding a layout takes four matching edits: a new
   * constant, a put in the static block, a switch case, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYASSIGN = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAKINGAPPOINTMENT = 3;

  private static final int LAYOUT_ACTIVITYMYCODE = 4;

  private static final int LAYOUT_ACTIVITYRATEDDOCTOR = 5;

  private static final int LAYOUT_ACTIVITYRECEIVINGPATIENT = 6;

  private static final int LAYOUT_ACTIVITYREGISTERROLE = 7;

  private static final int LAYOUT_ACTIVITYUPDATEINFORMATION = 8;

  private static final int LAYOUT_ACTIVITYUPDATEPROFILE = 9;

  private static final int LAYOUT_ACTIVITYUPDATERECORD = 10;

  private static final int LAYOUT_DIALOGACTIONRECORD = 11;

  private static final int LAYOUT_DIALOGALARMCLOCK = 12;

  private static final int LAYOUT_DIALOGCALLEMERGENCY = 13;

  private static final int LAYOUT_DIALOGCHOOSEHOSPITAL = 14;

  private static final int LAYOUT_DIALOGCONFIRMAPPOINTMENT = 15;

  private static final int LAYOUT_DIALOGDELETEAPPOINTMENT = 16;

  private static final int LAYOUT_DIALOGSUGGESTREGISTER = 17;

  private static final int LAYOUT_DIALOGSWITCHACCOUNT = 18;

  /**
   * Numbers 19 to 42 cover the fragment_ layouts. Each constant name is the layout file name with
   * underscores removed and upper-cased, so fragment_answer_doctor becomes
   * LAYOUT_FRAGMENTANSWERDOCTOR.
   */
  private static final int LAYOUT_FRAGMENTANSWERDOCTOR = 19;

  private static final int LAYOUT_FRAGMENTASKDOCTOR = 20;

  private static final int LAYOUT_FRAGMENTASSIGNHISTORY = 21;

  private static final int LAYOUT_FRAGMENTASSIGNSERVICE = 22;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONEXAMINATION = 23;

  private static final int LAYOUT_FRAGMENTDEMOSCHEDULE = 24;

  private static final int LAYOUT_FRAGMENTDISEASEDETAIL = 25;

  private static final int LAYOUT_FRAGMENTDISEASEHISTORY = 26;

  private static final int LAYOUT_FRAGMENTDISEASEHISTORYDETAIL = 27;

  private static final int LAYOUT_FRAGMENTFINDASSIGNMENT = 28;

  private static final int LAYOUT_FRAGMENTICD = 29;

  private static final int LAYOUT_FRAGMENTICDSEARCH = 30;

  private static final int LAYOUT_FRAGMENTLOGIN = 31;

  private static final int LAYOUT_FRAGMENTMAKINGAPPOINTMENT = 32;

  private static final int LAYOUT_FRAGMENTMEMBERINFO = 33;

  private static final int LAYOUT_FRAGMENTPAYMENTHISTORY = 34;

  private static final int LAYOUT_FRAGMENTPROMOTION = 35;

  private static final int LAYOUT_FRAGMENTRECEIVINGPATIENT = 36;

  private static final int LAYOUT_FRAGMENTREVENUEREPORT = 37;

  private static final int LAYOUT_FRAGMENTSETTING = 38;

  private static final int LAYOUT_FRAGMENTTESTRESULT = 39;

  private static final int LAYOUT_FRAGMENTTYPEQUESTION = 40;

  private static final int LAYOUT_FRAGMENTWORKINGSCHEDULE = 41;

  private static final int LAYOUT_FRAGMENTYOURQUESTION = 42;

  /**
   * header_assign_history sits alone between the fragment and item groups, because the constants
   * follow the alphabetical order of the layout names; that order gives this header layout number
   * 43.
   */
  private static final int LAYOUT_HEADERASSIGNHISTORY = 43;

  private static final int LAYOUT_ITEMAPPOINTMENTSCHEDULE = 44;

  private static final int LAYOUT_ITEMASSIGNHISTORY = 45;

  private static final int LAYOUT_ITEMASSIGNSERVICE = 46;

  private static final int LAYOUT_ITEMCONFIRMAPPOINTMENTSCHEDULE = 47;

  private static final int LAYOUT_ITEMCONTENTMEDICALANSWER = 48;

  private static final int LAYOUT_ITEMDETAILEXAMINATION = 49;

  private static final int LAYOUT_ITEMDETAILNEVENUEREPORT = 50;

  private static final int LAYOUT_ITEMDISEASEHISTORY = 51;

  private static final int LAYOUT_ITEMDISEASESERVICEINDETAIL = 52;

  private static final int LAYOUT_ITEMDISEASESURVIVAL = 53;

  private static final int LAYOUT_ITEMEXAMINATION = 54;

  private static final int LAYOUT_ITEMGROUPICD = 55;

  private static final int LAYOUT_ITEMHEADERDISEASE = 56;

  private static final int LAYOUT_ITEMHEADERICD = 57;

  private static final int LAYOUT_ITEMHEADERMEDICALANSWER = 58;

  private static final int LAYOUT_ITEMHEADERTESTRESULT = 59;

  private static final int LAYOUT_ITEMLISTRECEIVEDPATIENT = 60;

  private static final int LAYOUT_ITEMMEDICALEXAMINATION = 61;

  private static final int LAYOUT_ITEMPAYMENTDETAIL = 62;

  private static final int LAYOUT_ITEMPAYMENTHISTORY = 63;

  private static final int LAYOUT_ITEMPOINTHISTORY = 64;

  private static final int LAYOUT_ITEMPROMOTION = 65;

  private static final int LAYOUT_ITEMQUALITATIVETESTRESULT = 66;

  private static final int LAYOUT_ITEMQUANTITATIVETESTRESULT = 67;

  private static final int LAYOUT_ITEMRECEIVEDPATIENT = 68;

  private static final int LAYOUT_ITEMRECEIVEDPATIENTOLD = 69;

  private static final int LAYOUT_ITEMSUBSERVICES = 70;

  private static final int LAYOUT_ITEMTEST = 71;

  /**
   * Both pharma layouts end in _fragment rather than starting with fragment_, so the alphabetical
   * ordering puts them last, as 72 and 73.
   */
  private static final int LAYOUT_PHARMADETAILFRAGMENT = 72;

  /**
   * 73 is the highest local number and equals the number of layouts this mapper builds bindings
   * for, which matches the initial capacity given to both lookup tables.
   */
  private static final int LAYOUT_SEARCHFORPHARMAFRAGMENT = 73;

  /**
   * Keys are R.layout resource ids, whose values the Android build assigns and which cannot serve
   * directly as switch labels here; values are the local numbers 1 to 73. A SparseIntArray keeps
   * the int keys and values unboxed, and a capacity of 73 fits every put below without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // Filled once when the class is initialised and only read afterwards. Each of the 73 puts
    // pairs one R.layout id with its LAYOUT_ constant. If two layouts shared a constant,
    // getDataBinder would check the wrong tag for one of them and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_assign, LAYOUT_ACTIVITYASSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_making_appointment, LAYOUT_ACTIVITYMAKINGAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_my_code, LAYOUT_ACTIVITYMYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_rated_doctor, LAYOUT_ACTIVITYRATEDDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_receiving_patient, LAYOUT_ACTIVITYRECEIVINGPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_register_role, LAYOUT_ACTIVITYREGISTERROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_update_information, LAYOUT_ACTIVITYUPDATEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_update_profile, LAYOUT_ACTIVITYUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.activity_update_record, LAYOUT_ACTIVITYUPDATERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.dialog_action_record, LAYOUT_DIALOGACTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.dialog_alarm_clock, LAYOUT_DIALOGALARMCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.dialog_call_emergency, LAYOUT_DIALOGCALLEMERGENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.dialog_choose_hospital, LAYOUT_DIALOGCHOOSEHOSPITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.dialog_confirm_appointment, LAYOUT_DIALOGCONFIRMAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.dialog_delete_appointment, LAYOUT_DIALOGDELETEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.dialog_suggest_register, LAYOUT_DIALOGSUGGESTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.dialog_switch_account, LAYOUT_DIALOGSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_answer_doctor, LAYOUT_FRAGMENTANSWERDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_ask_doctor, LAYOUT_FRAGMENTASKDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_assign_history, LAYOUT_FRAGMENTASSIGNHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_assign_service, LAYOUT_FRAGMENTASSIGNSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_configuration_examination, LAYOUT_FRAGMENTCONFIGURATIONEXAMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_demo_schedule, LAYOUT_FRAGMENTDEMOSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_disease_detail, LAYOUT_FRAGMENTDISEASEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_disease_history, LAYOUT_FRAGMENTDISEASEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_disease_history_detail, LAYOUT_FRAGMENTDISEASEHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_find_assignment, LAYOUT_FRAGMENTFINDASSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_icd, LAYOUT_FRAGMENTICD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_icd_search, LAYOUT_FRAGMENTICDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_making_appointment, LAYOUT_FRAGMENTMAKINGAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_member_info, LAYOUT_FRAGMENTMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_payment_history, LAYOUT_FRAGMENTPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_promotion, LAYOUT_FRAGMENTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_receiving_patient, LAYOUT_FRAGMENTRECEIVINGPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_revenue_report, LAYOUT_FRAGMENTREVENUEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_test_result, LAYOUT_FRAGMENTTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_type_question, LAYOUT_FRAGMENTTYPEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_working_schedule, LAYOUT_FRAGMENTWORKINGSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.fragment_your_question, LAYOUT_FRAGMENTYOURQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.header_assign_history, LAYOUT_HEADERASSIGNHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_appointment_schedule, LAYOUT_ITEMAPPOINTMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_assign_history, LAYOUT_ITEMASSIGNHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_assign_service, LAYOUT_ITEMASSIGNSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_confirm_appointment_schedule, LAYOUT_ITEMCONFIRMAPPOINTMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_content_medical_answer, LAYOUT_ITEMCONTENTMEDICALANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_detail_examination, LAYOUT_ITEMDETAILEXAMINATION);
    // The layout name item_detail_nevenue_report is used exactly as spelled. The constant, the tag
    // string and the binding class all repeat that spelling, so renaming only one of them breaks
    // the lookup for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_detail_nevenue_report, LAYOUT_ITEMDETAILNEVENUEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_disease_history, LAYOUT_ITEMDISEASEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_disease_service_in_detail, LAYOUT_ITEMDISEASESERVICEINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_disease_survival, LAYOUT_ITEMDISEASESURVIVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_examination, LAYOUT_ITEMEXAMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_group_icd, LAYOUT_ITEMGROUPICD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_header_disease, LAYOUT_ITEMHEADERDISEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_header_icd, LAYOUT_ITEMHEADERICD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_header_medical_answer, LAYOUT_ITEMHEADERMEDICALANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_header_test_result, LAYOUT_ITEMHEADERTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_list_received_patient, LAYOUT_ITEMLISTRECEIVEDPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_medical_examination, LAYOUT_ITEMMEDICALEXAMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_payment_detail, LAYOUT_ITEMPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_payment_history, LAYOUT_ITEMPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_point_history, LAYOUT_ITEMPOINTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_promotion, LAYOUT_ITEMPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_qualitative_test_result, LAYOUT_ITEMQUALITATIVETESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_quantitative_test_result, LAYOUT_ITEMQUANTITATIVETESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_received_patient, LAYOUT_ITEMRECEIVEDPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_received_patient_old, LAYOUT_ITEMRECEIVEDPATIENTOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_sub_services, LAYOUT_ITEMSUBSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.item_test, LAYOUT_ITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.pharma_detail_fragment, LAYOUT_PHARMADETAILFRAGMENT);
    // The last put; after the static block the table holds 73 entries, one for each switch case in
    // getDataBinder(DataBindingComponent, View, int).
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvebex.application.R.layout.search_for_pharma_fragment, LAYOUT_SEARCHFORPHARMAFRAGMENT);
  }

  /**
   * Builds the binding for a single root view: layoutId is an R.layout id, and view is the
   * inflated root whose tag records the layout it came from. Returns null when the layout is not
   * one of the 73 mapped here. Otherwise it either returns a new binding or throws, so null means
   * only that this mapper does not know the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 from SparseIntArray.get. For example, R.layout.item_test yields
    // 71 and later leads to ItemTestBindingImpl, while a layout id this table never received
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local numbers mean a mapped layout. Because the tag check is skipped for 0, a
    // view from an unmapped layout may carry no tag at all without raising an exception here; the
    // method goes on to return null.
    if(localizedLayoutId > 0) {
      // The tag is read once into a local, and each case compares it against a single expected
      // string, so the same tag always gives the same outcome.
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag cannot be matched, so the method fails fast with an
      // unchecked RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case body either returns a new binding or throws, so no case falls through to the
      // next, and each local number from 1 to 73 has exactly one case.
      switch(localizedLayoutId) {
        // Every case follows this pattern: the expected tag is "layout/" plus the layout file name
        // plus "_0". Calling equals on the literal rather than on the tag lets a tag of any type
        // be compared, and a non-String tag simply fails the match.
        case  LAYOUT_ACTIVITYASSIGN: {
          // Only an exact, case-sensitive match passes; "layout/activity_assign_1", or
          // "activity_assign_0" without the prefix, would both be rejected here.
          if ("layout/activity_assign_0".equals(tag)) {
            // The binding receives the component exactly as it was passed in, null included; what
            // the binding does with it is up to the binding class.
            return new ActivityAssignBindingImpl(component, view);
          }
          // A tag that exists but differs produces a message with both the layout name and the
          // received tag. String concatenation calls the tag's toString, so a non-String tag also
          // shows up in the message.
          throw new IllegalArgumentException("The tag for activity_assign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKINGAPPOINTMENT: {
          if ("layout/activity_making_appointment_0".equals(tag)) {
            return new ActivityMakingAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_making_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCODE: {
          if ("layout/activity_my_code_0".equals(tag)) {
            return new ActivityMyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATEDDOCTOR: {
          if ("layout/activity_rated_doctor_0".equals(tag)) {
            return new ActivityRatedDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rated_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVINGPATIENT: {
          if ("layout/activity_receiving_patient_0".equals(tag)) {
            return new ActivityReceivingPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receiving_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERROLE: {
          if ("layout/activity_register_role_0".equals(tag)) {
            return new ActivityRegisterRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_role is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEINFORMATION: {
          if ("layout/activity_update_information_0".equals(tag)) {
            return new ActivityUpdateInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPROFILE: {
          if ("layout/activity_update_profile_0".equals(tag)) {
            return new ActivityUpdateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATERECORD: {
          if ("layout/activity_update_record_0".equals(tag)) {
            return new ActivityUpdateRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_record is invalid. Received: " + tag);
        }
        // Numbers 11 to 18 cover the dialog_ layouts. They follow the same tag rule as the
        // activities, with the dialog layout name inside "layout/..._0".
        case  LAYOUT_DIALOGACTIONRECORD: {
          if ("layout/dialog_action_record_0".equals(tag)) {
            return new DialogActionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_action_record is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALARMCLOCK: {
          if ("layout/dialog_alarm_clock_0".equals(tag)) {
            return new DialogAlarmClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alarm_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALLEMERGENCY: {
          if ("layout/dialog_call_emergency_0".equals(tag)) {
            return new DialogCallEmergencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_call_emergency is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEHOSPITAL: {
          if ("layout/dialog_choose_hospital_0".equals(tag)) {
            return new DialogChooseHospitalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_hospital is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMAPPOINTMENT: {
          if ("layout/dialog_confirm_appointment_0".equals(tag)) {
            return new DialogConfirmAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEAPPOINTMENT: {
          if ("layout/dialog_delete_appointment_0".equals(tag)) {
            return new DialogDeleteAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUGGESTREGISTER: {
          if ("layout/dialog_suggest_register_0".equals(tag)) {
            return new DialogSuggestRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_suggest_register is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHACCOUNT: {
          if ("layout/dialog_switch_account_0".equals(tag)) {
            return new DialogSwitchAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_account is invalid. Received: " + tag);
        }
        // First of the fragment cases. The binding class name is the layout name in camel case
        // plus BindingImpl, here FragmentAnswerDoctorBindingImpl for fragment_answer_doctor.
        case  LAYOUT_FRAGMENTANSWERDOCTOR: {
          if ("layout/fragment_answer_doctor_0".equals(tag)) {
            return new FragmentAnswerDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASKDOCTOR: {
          if ("layout/fragment_ask_doctor_0".equals(tag)) {
            return new FragmentAskDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ask_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNHISTORY: {
          if ("layout/fragment_assign_history_0".equals(tag)) {
            return new FragmentAssignHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assign_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNSERVICE: {
          if ("layout/fragment_assign_service_0".equals(tag)) {
            return new FragmentAssignServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assign_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONEXAMINATION: {
          if ("layout/fragment_configuration_examination_0".equals(tag)) {
            return new FragmentConfigurationExaminationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_examination is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMOSCHEDULE: {
          if ("layout/fragment_demo_schedule_0".equals(tag)) {
            return new FragmentDemoScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISEASEDETAIL: {
          if ("layout/fragment_disease_detail_0".equals(tag)) {
            return new FragmentDiseaseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disease_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISEASEHISTORY: {
          if ("layout/fragment_disease_history_0".equals(tag)) {
            return new FragmentDiseaseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disease_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISEASEHISTORYDETAIL: {
          if ("layout/fragment_disease_history_detail_0".equals(tag)) {
            return new FragmentDiseaseHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disease_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDASSIGNMENT: {
          if ("layout/fragment_find_assignment_0".equals(tag)) {
            return new FragmentFindAssignmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_assignment is invalid. Received: " + tag);
        }
        // fragment_icd and fragment_icd_search share a prefix but have their own local numbers, 29
        // and 30, and their own tags. Because the comparison is whole-string equality, a view
        // tagged "layout/fragment_icd_search_0" never matches this case.
        case  LAYOUT_FRAGMENTICD: {
          if ("layout/fragment_icd_0".equals(tag)) {
            return new FragmentIcdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_icd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTICDSEARCH: {
          if ("layout/fragment_icd_search_0".equals(tag)) {
            return new FragmentIcdSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_icd_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAKINGAPPOINTMENT: {
          if ("layout/fragment_making_appointment_0".equals(tag)) {
            return new FragmentMakingAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_making_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERINFO: {
          if ("layout/fragment_member_info_0".equals(tag)) {
            return new FragmentMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTHISTORY: {
          if ("layout/fragment_payment_history_0".equals(tag)) {
            return new FragmentPaymentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTION: {
          if ("layout/fragment_promotion_0".equals(tag)) {
            return new FragmentPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEIVINGPATIENT: {
          if ("layout/fragment_receiving_patient_0".equals(tag)) {
            return new FragmentReceivingPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receiving_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVENUEREPORT: {
          if ("layout/fragment_revenue_report_0".equals(tag)) {
            return new FragmentRevenueReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_revenue_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTRESULT: {
          if ("layout/fragment_test_result_0".equals(tag)) {
            return new FragmentTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTYPEQUESTION: {
          if ("layout/fragment_type_question_0".equals(tag)) {
            return new FragmentTypeQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_type_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKINGSCHEDULE: {
          if ("layout/fragment_working_schedule_0".equals(tag)) {
            return new FragmentWorkingScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_working_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOURQUESTION: {
          if ("layout/fragment_your_question_0".equals(tag)) {
            return new FragmentYourQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_your_question is invalid. Received: " + tag);
        }
        // header_assign_history, item_assign_history and fragment_assign_history are three layouts
        // with numbers 43, 45 and 21, and each accepts only its own tag. Passing the root of one
        // together with the resource id of another throws IllegalArgumentException.
        case  LAYOUT_HEADERASSIGNHISTORY: {
          if ("layout/header_assign_history_0".equals(tag)) {
            return new HeaderAssignHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_assign_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPOINTMENTSCHEDULE: {
          if ("layout/item_appointment_schedule_0".equals(tag)) {
            return new ItemAppointmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_appointment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSIGNHISTORY: {
          if ("layout/item_assign_history_0".equals(tag)) {
            return new ItemAssignHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_assign_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSIGNSERVICE: {
          if ("layout/item_assign_service_0".equals(tag)) {
            return new ItemAssignServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_assign_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIRMAPPOINTMENTSCHEDULE: {
          if ("layout/item_confirm_appointment_schedule_0".equals(tag)) {
            return new ItemConfirmAppointmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_confirm_appointment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTENTMEDICALANSWER: {
          if ("layout/item_content_medical_answer_0".equals(tag)) {
            return new ItemContentMedicalAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content_medical_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILEXAMINATION: {
          if ("layout/item_detail_examination_0".equals(tag)) {
            return new ItemDetailExaminationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_examination is invalid. Received: " + tag);
        }
        // Keeps the item_detail_nevenue_report spelling in the tag comparison, the same as the key
        // in InnerLayoutIdLookup, so getLayoutId and this case agree.
        case  LAYOUT_ITEMDETAILNEVENUEREPORT: {
          if ("layout/item_detail_nevenue_report_0".equals(tag)) {
            return new ItemDetailNevenueReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_nevenue_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISEASEHISTORY: {
          if ("layout/item_disease_history_0".equals(tag)) {
            return new ItemDiseaseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_disease_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISEASESERVICEINDETAIL: {
          if ("layout/item_disease_service_in_detail_0".equals(tag)) {
            return new ItemDiseaseServiceInDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_disease_service_in_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISEASESURVIVAL: {
          if ("layout/item_disease_survival_0".equals(tag)) {
            return new ItemDiseaseSurvivalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_disease_survival is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAMINATION: {
          if ("layout/item_examination_0".equals(tag)) {
            return new ItemExaminationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_examination is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPICD: {
          if ("layout/item_group_icd_0".equals(tag)) {
            return new ItemGroupIcdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_icd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERDISEASE: {
          if ("layout/item_header_disease_0".equals(tag)) {
            return new ItemHeaderDiseaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_disease is invalid. Received: " + tag);
        }
        // item_header_icd (57) and item_group_icd (55) are separate list-item layouts; a root
        // inflated from one and passed with the other's id fails this check.
        case  LAYOUT_ITEMHEADERICD: {
          if ("layout/item_header_icd_0".equals(tag)) {
            return new ItemHeaderIcdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_icd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERMEDICALANSWER: {
          if ("layout/item_header_medical_answer_0".equals(tag)) {
            return new ItemHeaderMedicalAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_medical_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERTESTRESULT: {
          if ("layout/item_header_test_result_0".equals(tag)) {
            return new ItemHeaderTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTRECEIVEDPATIENT: {
          if ("layout/item_list_received_patient_0".equals(tag)) {
            return new ItemListReceivedPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_received_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDICALEXAMINATION: {
          if ("layout/item_medical_examination_0".equals(tag)) {
            return new ItemMedicalExaminationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medical_examination is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTDETAIL: {
          if ("layout/item_payment_detail_0".equals(tag)) {
            return new ItemPaymentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTHISTORY: {
          if ("layout/item_payment_history_0".equals(tag)) {
            return new ItemPaymentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOINTHISTORY: {
          if ("layout/item_point_history_0".equals(tag)) {
            return new ItemPointHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_point_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOTION: {
          if ("layout/item_promotion_0".equals(tag)) {
            return new ItemPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITATIVETESTRESULT: {
          if ("layout/item_qualitative_test_result_0".equals(tag)) {
            return new ItemQualitativeTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qualitative_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUANTITATIVETESTRESULT: {
          if ("layout/item_quantitative_test_result_0".equals(tag)) {
            return new ItemQuantitativeTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quantitative_test_result is invalid. Received: " + tag);
        }
        // item_received_patient and item_received_patient_old (68 and 69) differ only by a suffix.
        // "layout/item_received_patient_0" does not match the old variant, because the whole
        // string must be equal.
        case  LAYOUT_ITEMRECEIVEDPATIENT: {
          if ("layout/item_received_patient_0".equals(tag)) {
            return new ItemReceivedPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_received_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIVEDPATIENTOLD: {
          if ("layout/item_received_patient_old_0".equals(tag)) {
            return new ItemReceivedPatientOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_received_patient_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSERVICES: {
          if ("layout/item_sub_services_0".equals(tag)) {
            return new ItemSubServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_services is invalid. Received: " + tag);
        }
        // item_test is number 71. A call with R.layout.item_test and a root tagged
        // "layout/item_test_0" returns a new ItemTestBindingImpl, while the same call with a root
        // tagged "layout/item_promotion_0" throws IllegalArgumentException naming item_test.
        case  LAYOUT_ITEMTEST: {
          if ("layout/item_test_0".equals(tag)) {
            return new ItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
        }
        // pharma_detail_fragment keeps its name as it stands, so its tag is
        // "layout/pharma_detail_fragment_0" and does not use the fragment_ prefix form of the
        // other fragment layouts.
        case  LAYOUT_PHARMADETAILFRAGMENT: {
          if ("layout/pharma_detail_fragment_0".equals(tag)) {
            return new PharmaDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pharma_detail_fragment is invalid. Received: " + tag);
        }
        // Last case, number 73. There is no default label, but every positive value the lookup can
        // return has a case above, so the final return null is reached only for unmapped layouts.
        case  LAYOUT_SEARCHFORPHARMAFRAGMENT: {
          if ("layout/search_for_pharma_fragment_0".equals(tag)) {
            return new SearchForPharmaFragmentBindingImpl(component, view);
          }
          // Like every other case, this one throws IllegalArgumentException rather than returning
          // null, because the layout id was recognised but the view's tag does not fit it.
          throw new IllegalArgumentException("The tag for search_for_pharma_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; null here means "not
    // mine" rather than an error.
    return null;
  }

  /**
   * Variant for a layout inflated as several sibling root views. Only the first view's tag is
   * consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, so an unmapped id yields 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; no other entry of the array is read anywhere in this method.
      final Object tag = views[0].getTag();
      // Same rule as the single-view variant: a mapped layout whose first root has no tag throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so after the tag check control leaves it whatever layout
      // number was found and reaches the return below.
      switch(localizedLayoutId) {
      }
    }
    // Returned for null or empty input, for unmapped layouts, and for mapped layouts whose first
    // view passed the tag check.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: given a root view's tag string, returns the
   * R.layout id it stands for, or 0 for none. For example, "layout/fragment_login_0" gives
   * R.layout.fragment_login, which INTERNAL_LAYOUT_ID_LOOKUP then turns into local number 31.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same value an unknown tag gets, so callers test one
    // value for "no layout".
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static initializer. The
    // 73-entry map is therefore built on the first call to this method, not when the outer class
    // loads. The result is boxed, and null means the tag is unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag such as "layout/unknown_0"
    // returns 0 instead of throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable number into its name from InnerBrLookup; for example, 5 gives
   * "viewmodel" and 17 gives "price".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so any number outside 0 to 18 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The result is returned as is, null included for unknown numbers; unlike getLayoutId, no
    // fallback value replaces a missing entry.
    return tmpVal;
  }

  /**
   * Supplies the other mappers the runtime should consult besides this one. Each call builds a
   * list with exactly one entry, a fresh instance of the base adapters library's
   * DataBinderMapperImpl.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because it shares the simple name DataBinderMapperImpl with this
    // class, and an import of it would clash with the declaring class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A new list is built on every call, so a caller that changes it does not affect later calls.
    return result;
  }

  /**
   * Holder for the binding-variable names. As a nested static class it is initialised only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Maps the ints 0 to 18 to variable names; SparseArray keeps the int keys unboxed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 maps to "_all"; ids 1 to 18 map to the names below, one name per id.
      sKeys.put(0, "_all");
      // "birthday" (1) and "dob" (15) are separate names with separate ids, as are "gender" (6)
      // and "sex" (8); a lookup returns only the string put for the number asked.
      sKeys.put(1, "birthday");
      sKeys.put(2, "patientName");
      sKeys.put(3, "onClick");
      sKeys.put(4, "approvedState");
      sKeys.put(5, "viewmodel");
      sKeys.put(6, "gender");
      sKeys.put(7, "data");
      sKeys.put(8, "sex");
      sKeys.put(9, "rightContent");
      sKeys.put(10, "userName");
      sKeys.put(11, "serviceName");
      sKeys.put(12, "title");
      sKeys.put(13, "phoneNumber");
      sKeys.put(14, "survivalType");
      sKeys.put(15, "dob");
      sKeys.put(16, "patient");
      sKeys.put(17, "price");
      // Last entry; the ids run without gaps from 0 to 18, giving 19 names in all.
      sKeys.put(18, "time");
    }
  }

  /**
   * Holder for the tag-to-layout table that getLayoutId reads; the table is built on first access
   * to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings of the form "layout/<name>_0", and values are R.layout ids. It covers
     * the same 73 layouts as INTERNAL_LAYOUT_ID_LOOKUP, looked up by tag instead of by id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // Each key is the exact string that the matching switch case in getDataBinder accepts, so a
      // tag resolved here also passes that case's check for the same layout.
      sKeys.put("layout/activity_assign_0", com.lanvebex.application.R.layout.activity_assign);
      sKeys.put("layout/activity_login_0", com.lanvebex.application.R.layout.activity_login);
      sKeys.put("layout/activity_making_appointment_0", com.lanvebex.application.R.layout.activity_making_appointment);
      sKeys.put("layout/activity_my_code_0", com.lanvebex.application.R.layout.activity_my_code);
      sKeys.put("layout/activity_rated_doctor_0", com.lanvebex.application.R.layout.activity_rated_doctor);
      sKeys.put("layout/activity_receiving_patient_0", com.lanvebex.application.R.layout.activity_receiving_patient);
      sKeys.put("layout/activity_register_role_0", com.lanvebex.application.R.layout.activity_register_role);
      sKeys.put("layout/activity_update_information_0", com.lanvebex.application.R.layout.activity_update_information);
      sKeys.put("layout/activity_update_profile_0", com.lanvebex.application.R.layout.activity_update_profile);
      sKeys.put("layout/activity_update_record_0", com.lanvebex.application.R.layout.activity_update_record);
      sKeys.put("layout/dialog_action_record_0", com.lanvebex.application.R.layout.dialog_action_record);
      sKeys.put("layout/dialog_alarm_clock_0", com.lanvebex.application.R.layout.dialog_alarm_clock);
      sKeys.put("layout/dialog_call_emergency_0", com.lanvebex.application.R.layout.dialog_call_emergency);
      sKeys.put("layout/dialog_choose_hospital_0", com.lanvebex.application.R.layout.dialog_choose_hospital);
      sKeys.put("layout/dialog_confirm_appointment_0", com.lanvebex.application.R.layout.dialog_confirm_appointment);
      sKeys.put("layout/dialog_delete_appointment_0", com.lanvebex.application.R.layout.dialog_delete_appointment);
      sKeys.put("layout/dialog_suggest_register_0", com.lanvebex.application.R.layout.dialog_suggest_register);
      sKeys.put("layout/dialog_switch_account_0", com.lanvebex.application.R.layout.dialog_switch_account);
      sKeys.put("layout/fragment_answer_doctor_0", com.lanvebex.application.R.layout.fragment_answer_doctor);
      sKeys.put("layout/fragment_ask_doctor_0", com.lanvebex.application.R.layout.fragment_ask_doctor);
      sKeys.put("layout/fragment_assign_history_0", com.lanvebex.application.R.layout.fragment_assign_history);
      sKeys.put("layout/fragment_assign_service_0", com.lanvebex.application.R.layout.fragment_assign_service);
      sKeys.put("layout/fragment_configuration_examination_0", com.lanvebex.application.R.layout.fragment_configuration_examination);
      sKeys.put("layout/fragment_demo_schedule_0", com.lanvebex.application.R.layout.fragment_demo_schedule);
      sKeys.put("layout/fragment_disease_detail_0", com.lanvebex.application.R.layout.fragment_disease_detail);
      sKeys.put("layout/fragment_disease_history_0", com.lanvebex.application.R.layout.fragment_disease_history);
      sKeys.put("layout/fragment_disease_history_detail_0", com.lanvebex.application.R.layout.fragment_disease_history_detail);
      sKeys.put("layout/fragment_find_assignment_0", com.lanvebex.application.R.layout.fragment_find_assignment);
      sKeys.put("layout/fragment_icd_0", com.lanvebex.application.R.layout.fragment_icd);
      sKeys.put("layout/fragment_icd_search_0", com.lanvebex.application.R.layout.fragment_icd_search);
      // "layout/fragment_login_0" and "layout/activity_login_0" are distinct keys for distinct
      // layouts. HashMap.put with an existing key would replace the earlier value, so each tag
      // must stay unique.
      sKeys.put("layout/fragment_login_0", com.lanvebex.application.R.layout.fragment_login);
      sKeys.put("layout/fragment_making_appointment_0", com.lanvebex.application.R.layout.fragment_making_appointment);
      sKeys.put("layout/fragment_member_info_0", com.lanvebex.application.R.layout.fragment_member_info);
      sKeys.put("layout/fragment_payment_history_0", com.lanvebex.application.R.layout.fragment_payment_history);
      sKeys.put("layout/fragment_promotion_0", com.lanvebex.application.R.layout.fragment_promotion);
      sKeys.put("layout/fragment_receiving_patient_0", com.lanvebex.application.R.layout.fragment_receiving_patient);
      sKeys.put("layout/fragment_revenue_report_0", com.lanvebex.application.R.layout.fragment_revenue_report);
      sKeys.put("layout/fragment_setting_0", com.lanvebex.application.R.layout.fragment_setting);
      sKeys.put("layout/fragment_test_result_0", com.lanvebex.application.R.layout.fragment_test_result);
      sKeys.put("layout/fragment_type_question_0", com.lanvebex.application.R.layout.fragment_type_question);
      sKeys.put("layout/fragment_working_schedule_0", com.lanvebex.application.R.layout.fragment_working_schedule);
      sKeys.put("layout/fragment_your_question_0", com.lanvebex.application.R.layout.fragment_your_question);
      // header_assign_history has its own tag and maps to its own layout id, separate from the
      // item and fragment assign_history layouts.
      sKeys.put("layout/header_assign_history_0", com.lanvebex.application.R.layout.header_assign_history);
      sKeys.put("layout/item_appointment_schedule_0", com.lanvebex.application.R.layout.item_appointment_schedule);
      sKeys.put("layout/item_assign_history_0", com.lanvebex.application.R.layout.item_assign_history);
      sKeys.put("layout/item_assign_service_0", com.lanvebex.application.R.layout.item_assign_service);
      sKeys.put("layout/item_confirm_appointment_schedule_0", com.lanvebex.application.R.layout.item_confirm_appointment_schedule);
      sKeys.put("layout/item_content_medical_answer_0", com.lanvebex.application.R.layout.item_content_medical_answer);
      sKeys.put("layout/item_detail_examination_0", com.lanvebex.application.R.layout.item_detail_examination);
      sKeys.put("layout/item_detail_nevenue_report_0", com.lanvebex.application.R.layout.item_detail_nevenue_report);
      sKeys.put("layout/item_disease_history_0", com.lanvebex.application.R.layout.item_disease_history);
      sKeys.put("layout/item_disease_service_in_detail_0", com.lanvebex.application.R.layout.item_disease_service_in_detail);
      sKeys.put("layout/item_disease_survival_0", com.lanvebex.application.R.layout.item_disease_survival);
      sKeys.put("layout/item_examination_0", com.lanvebex.application.R.layout.item_examination);
      sKeys.put("layout/item_group_icd_0", com.lanvebex.application.R.layout.item_group_icd);
      sKeys.put("layout/item_header_disease_0", com.lanvebex.application.R.layout.item_header_disease);
      sKeys.put("layout/item_header_icd_0", com.lanvebex.application.R.layout.item_header_icd);
      sKeys.put("layout/item_header_medical_answer_0", com.lanvebex.application.R.layout.item_header_medical_answer);
      sKeys.put("layout/item_header_test_result_0", com.lanvebex.application.R.layout.item_header_test_result);
      sKeys.put("layout/item_list_received_patient_0", com.lanvebex.application.R.layout.item_list_received_patient);
      sKeys.put("layout/item_medical_examination_0", com.lanvebex.application.R.layout.item_medical_examination);
      sKeys.put("layout/item_payment_detail_0", com.lanvebex.application.R.layout.item_payment_detail);
      sKeys.put("layout/item_payment_history_0", com.lanvebex.application.R.layout.item_payment_history);
      sKeys.put("layout/item_point_history_0", com.lanvebex.application.R.layout.item_point_history);
      sKeys.put("layout/item_promotion_0", com.lanvebex.application.R.layout.item_promotion);
      sKeys.put("layout/item_qualitative_test_result_0", com.lanvebex.application.R.layout.item_qualitative_test_result);
      sKeys.put("layout/item_quantitative_test_result_0", com.lanvebex.application.R.layout.item_quantitative_test_result);
      sKeys.put("layout/item_received_patient_0", com.lanvebex.application.R.layout.item_received_patient);
      sKeys.put("layout/item_received_patient_old_0", com.lanvebex.application.R.layout.item_received_patient_old);
      sKeys.put("layout/item_sub_services_0", com.lanvebex.application.R.layout.item_sub_services);
      sKeys.put("layout/item_test_0", com.lanvebex.application.R.layout.item_test);
      sKeys.put("layout/pharma_detail_fragment_0", com.lanvebex.application.R.layout.pharma_detail_fragment);
      // The 73rd and last entry, matching the final case in getDataBinder.
      sKeys.put("layout/search_for_pharma_fragment_0", com.lanvebex.application.R.layout.search_for_pharma_fragment);
    }
  }
}
