// Stand-in for the Tencent LBS search SDK (asks the vendor web service on a phone): the parts of an address.
package com.tencent.lbssearch.object.result;

public class AddressComponent {
    public String nation;
    public String province;
    public String city;
    public String district;
    public String street;
    public String street_number;
}
