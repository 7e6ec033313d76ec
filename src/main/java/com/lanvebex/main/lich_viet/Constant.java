/*
 * Holds shared integer codes and display strings. There are ten CAN_ codes (0 to 9) and twelve
 * CHI_ codes (0 to 11), each with a matching *_NAME text. There are twenty-four CONST_ codes plus
 * CONST_NORMAL. It also has two view-type codes and three text forms for each weekday. Codes run
 * contiguously from zero, so they can index arrays of ten or twelve.
 */
package com.lanvebex.main.lich_viet;

public class Constant {

  public static final int CAN_GIAP = 0x00;

  public static final int CAN_AT = 0x01;

  public static final int CAN_BINH = 0x02;

  public static final int CAN_DINH = 0x03;

  public static final int CAN_MAU = 0x04;

  public static final int CAN_KY = 0x05;

  public static final int CAN_CANH = 0x06;

  public static final int CAN_TAN = 0x07;

  public static final int CAN_NHAM = 0x08;

  public static final int CAN_QUY = 0x09;

  public static final int CHI_TI = 0x00;

  public static final int CHI_SUU = 0x01;

  public static final int CHI_DAN = 0x02;

  public static final int CHI_MAO = 0x03;

  public static final int CHI_THIN = 0x04;

  public static final int CHI_TY = 0x05;

  public static final int CHI_NGO = 0x06;

  public static final int CHI_MUI = 0x07;

  public static final int CHI_THAN = 0x08;

  public static final int CHI_DAU = 0x09;

  public static final int CHI_TUAT = 0x0A;

  public static final int CHI_HOI = 0x0B;

  /**
   * CONST_ codes run 0x01 to 0x18 (1 to 24) without gaps.
   */
  public static final int CONST_XUANPHAN = 0x01;

  public static final int CONST_THANHMINH = 0x02;

  public static final int CONST_COCVU = 0x03;

  public static final int CONST_LAPHA = 0x04;

  public static final int CONST_TIEUMAN = 0x05;

  public static final int CONST_MANGCHUNG = 0x06;

  public static final int CONST_HACHI = 0x07;

  public static final int CONST_TIEUTHU = 0x08;

  public static final int CONST_DAITHU = 0x09;

  public static final int CONST_LAPTHU = 0x0A;

  public static final int CONST_XUTHU = 0x0B;

  public static final int CONST_BACHLO = 0x0C;

  public static final int CONST_THUPHAN = 0x0D;

  public static final int CONST_HANLO = 0x0E;

  public static final int CONST_SUONGGIANG = 0x0F;

  public static final int CONST_LAPDONG = 0x10;

  public static final int CONST_TIEUTUYET = 0x11;

  public static final int CONST_DAITUYEN = 0x12;

  public static final int CONST_DONGCHI = 0x13;

  public static final int CONST_TIEUHAN = 0x14;

  public static final int CONST_DAIHAN = 0x15;

  public static final int CONST_LAPXUAN = 0x16;

  public static final int CONST_VUTHUY = 0x17;

  public static final int CONST_KINHTRAP = 0x18;

  /**
   * Zero, which is distinct from every CONST_ code above.
   */
  public static final int CONST_NORMAL = 0x00;

  // View type
  public static final int MONTH = 0xDE, WEEK = 0x6F;

  // Name of Can
  public static final String CAN_GIAP_NAME = "Gi\u00e1p";

  /**
   * Each CAN_*_NAME matches the CAN_* code with the same suffix. The text uses Unicode escapes so
   * the source stays ASCII.
   */
  public static final String CAN_AT_NAME = "\u1ea4t";

  public static final String CAN_BINH_NAME = "B\u00ednh";

  public static final String CAN_DINH_NAME = "\u0110inh";

  public static final String CAN_MAU_NAME = "M\u1eadu";

  public static final String CAN_KY_NAME = "K\u1ef7";

  public static final String CAN_CANH_NAME = "Canh";

  public static final String CAN_TAN_NAME = "T\u00e2n";

  public static final String CAN_NHAM_NAME = "Nh\u00e2m";

  public static final String CAN_QUY_NAME = "Qu\u00fd";

  // Name of Chi
  public static final String CHI_TI_NAME = "T\u00ed";

  /**
   * Each CHI_*_NAME matches the CHI_* code with the same suffix, in the same 0 to 11 order.
   */
  public static final String CHI_SUU_NAME = "S\u1eedu";

  public static final String CHI_DAN_NAME = "D\u1ea7n";

  public static final String CHI_MAO_NAME = "M\u00e3o";

  public static final String CHI_THIN_NAME = "Th\u00ecn";

  public static final String CHI_TY_NAME = "T\u1ef5";

  public static final String CHI_NGO_NAME = "Ng\u1ecd";

  public static final String CHI_MUI_NAME = "M\u00f9i";

  public static final String CHI_THAN_NAME = "Th\u00e2n";

  public static final String CHI_DAU_NAME = "D\u1eadu";

  public static final String CHI_TUAT_NAME = "Tu\u1ea5t";

  public static final String CHI_HOI_NAME = "H\u1ee3i";

  /**
   * Each weekday has three forms: a long label, a compact label ending in a digit from 2 to 7, and
   * a lowercase English code.
   */
  public static final String MONDAY = "Th\u1ee9 hai";
  public static final String MONDAY_COMPACT = "Th\u1ee9 2";
  public static final String MONDAY_CODE = "monday";

  public static final String TUESDAY = "Th\u1ee9 ba";
  public static final String TUESDAY_COMPACT = "Th\u1ee9 3";
  public static final String TUESDAY_CODE = "tuesday";

  public static final String WEDNESDAY = "Th\u1ee9 t\u01b0";
  public static final String WEDNESDAY_COMPACT = "Th\u1ee9 4";
  public static final String WEDNESDAY_CODE = "wednesday";

  public static final String THURSDAY = "Th\u1ee9 n\u0103m";
  public static final String THURSDAY_COMPACT = "Th\u1ee9 5";
  public static final String THURSDAY_CODE = "thursday";

  public static final String FRIDAY = "Th\u1ee9 s\u00e1u";
  public static final String FRIDAY_COMPACT = "Th\u1ee9 6";
  public static final String FRIDAY_CODE = "friday";

  public static final String SATURDAY = "Th\u1ee9 b\u1ea3y";
  public static final String SATURDAY_COMPACT = "Th\u1ee9 7";
  public static final String SATURDAY_CODE = "saturday";

  public static final String SUNDAY = "Ch\u1ee7 nh\u1eadt";
  /**
   * Unlike the other compact labels, Sunday's does not end in a digit.
   */
  public static final String SUNDAY_COMPACT = "CN";
  public static final String SUNDAY_CODE = "sunday";

  /**
   * These share names with the int constants MONTH and WEEK. Constant.State.MONTH is the enum
   * value, while Constant.MONTH is the int code.
   */
  public enum State {MONTH, WEEK}
}
