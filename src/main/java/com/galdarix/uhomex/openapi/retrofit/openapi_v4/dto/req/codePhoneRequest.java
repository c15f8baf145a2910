/*
 * Request body for UserApiService.gettextcode. It carries a phone number and a scenario value to
 * the SMS verification-code send endpoint. Both are set through the constructor, and setters can
 * replace them before the call is made.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

public class codePhoneRequest {

    /**
     * phone_number
     * scenario
     */
    private String phone_number;
    private String scenario;

    public codePhoneRequest(String ph,String se){
        this.phone_number=ph;
        this.scenario=se;
    }


    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }
}
