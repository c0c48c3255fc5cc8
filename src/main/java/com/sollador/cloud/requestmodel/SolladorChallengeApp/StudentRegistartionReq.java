/*
 * Gathers the fields of a registration form as a Gson model, all as Strings. Only orgId is
 * private. Every other field is public, so code can read or assign it directly as well as through
 * its getter and setter, which just pass values through. Annotated fields use the snake_case key
 * given in their annotation. The rest use their own field name as the JSON key under Gson's
 * default naming, such as firstname or addressline1.
 */
package com.sollador.cloud.requestmodel.SolladorChallengeApp;

import com.google.gson.annotations.SerializedName;

public class StudentRegistartionReq {
  /**
   * This is the only private field, so it can be reached only through getOrgId and setOrgId.
   */
  @SerializedName("org_id")
  private String orgId;
  /**
   * It has no annotation, so under default naming its JSON key is simply registration.
   */
  public String registration;
  /**
   * The password and this confirmation are carried as separate fields. Nothing in this class
   * compares them, so any matching has to happen where the request is built or handled.
   */
  @SerializedName("confirm_password")
  public String confirmPassword;
  @SerializedName("content_app_id")
  public  String contentAppId;

  @SerializedName("country_code")
  public  String countryCode;

  public  String region;

  public  String username;

  @SerializedName("school_name")
  public  String schoolName;

  /**
   * The distributer_ spelling in these keys is part of the JSON format. Changing it would stop
   * these fields from matching JSON that uses the existing keys.
   */
  @SerializedName("distributer_email")
  public  String distributerEmail;

  /**
   * Phone numbers and pincode are Strings, so leading zeros and formatting characters are kept
   * exactly as given.
   */
  public  String mobile;

  @SerializedName("roll_no")
  public  String rollNo;

  @SerializedName("parent_name")
  public  String parentName;

  public  String email;

  public  String pincode;

  public  String addressline2;

  @SerializedName("parent_mobile")
  public  String parentMobile;

  public  String lastname;

  @SerializedName("distributer_mobile")
  public  String distributerMobile;

  @SerializedName("agent_id")
  public  String agentId;

  /**
   * The annotation repeats the field name, so the key would be password even without it.
   */
  @SerializedName("password")
  public  String password;

  public  String addressline1;

  public  String firstname;

  @SerializedName("parent_email")
  public  String parentEmail;

  @SerializedName("distributer_name")
  public  String distributerName;

  @SerializedName("agent_type")
  public String agentType;
  /**
   * The field is named nativee because native is a reserved Java keyword and cannot be a field
   * name. The annotation restores the JSON key native, while getNativee and setNativee follow the
   * field's spelling.
   */
  @SerializedName("native")
  public String nativee;

  public String getAddressline1() {
    return addressline1;
  }

  public String getAddressline2() {
    return addressline2;
  }

  public String getAgentId() {
    return agentId;
  }

  public String getAgentType() {
    return agentType;
  }

  public String getConfirmPassword() {
    return confirmPassword;
  }

  public String getContentAppId() {
    return contentAppId;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getDistributerEmail() {
    return distributerEmail;
  }

  public String getDistributerMobile() {
    return distributerMobile;
  }

  public String getDistributerName() {
    return distributerName;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstname() {
    return firstname;
  }

  public String getLastname() {
    return lastname;
  }

  public String getMobile() {
    return mobile;
  }

  public String getNativee() {
    return nativee;
  }

  public String getOrgId() {
    return orgId;
  }

  public String getParentEmail() {
    return parentEmail;
  }

  public String getParentMobile() {
    return parentMobile;
  }

  public String getParentName() {
    return parentName;
  }

  public String getPassword() {
    return password;
  }

  public String getPincode() {
    return pincode;
  }

  public String getRegion() {
    return region;
  }

  public String getRegistration() {
    return registration;
  }

  public String getRollNo() {
    return rollNo;
  }

  public String getSchoolName() {
    return schoolName;
  }

  public String getUsername() {
    return username;
  }

  public void setAddressline1(String addressline1) {
    this.addressline1 = addressline1;
  }

  public void setAddressline2(String addressline2) {
    this.addressline2 = addressline2;
  }

  public void setAgentId(String agentId) {
    this.agentId = agentId;
  }

  public void setAgentType(String agentType) {
    this.agentType = agentType;
  }

  public void setConfirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
  }

  public void setContentAppId(String contentAppId) {
    this.contentAppId = contentAppId;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setDistributerEmail(String distributerEmail) {
    this.distributerEmail = distributerEmail;
  }

  public void setDistributerMobile(String distributerMobile) {
    this.distributerMobile = distributerMobile;
  }

  public void setDistributerName(String distributerName) {
    this.distributerName = distributerName;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public void setLastname(String lastname) {
    this.lastname = lastname;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setNativee(String nativee) {
    this.nativee = nativee;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }

  public void setParentEmail(String parentEmail) {
    this.parentEmail = parentEmail;
  }

  public void setParentMobile(String parentMobile) {
    this.parentMobile = parentMobile;
  }

  public void setParentName(String parentName) {
    this.parentName = parentName;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPincode(String pincode) {
    this.pincode = pincode;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setRegistration(String registration) {
    this.registration = registration;
  }

  public void setRollNo(String rollNo) {
    this.rollNo = rollNo;
  }

  public void setSchoolName(String schoolName) {
    this.schoolName = schoolName;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
