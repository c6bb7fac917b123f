/*
 * Holds one contact's ids, name, phone and sex, plus a pinyin key computed from the nickname in
 * the constructor, so contacts can be sorted alphabetically through compareTo. A selection flag
 * sits alongside and is only changed through setChoose.
 */
package com.selmeria.entry.organization.bean;

public class NameInfoBean implements Comparable<NameInfoBean> {
	private String gwyUserId;
	private String nickname;//用户姓名
	private String phone;//用户手机号码
	private int skUserId;//skuserId
	private int sex;
	public String pinyin;//汉字的拼音
	
	private boolean isChoose;

	public NameInfoBean(String mGwyUserId,String mNickname,String mPhone,int mskUserId,int mSex){
		gwyUserId=mGwyUserId;
		nickname=mNickname;
		phone=mPhone;
		skUserId=mskUserId;
		sex=mSex;
    	// Full-width ideographic spaces are removed before conversion so they don't shift the sort
    	// order; a null nickname throws here.
    	pinyin= PinYinUtils.getPinyin(mNickname.replace("\u3000",""));
	}
	
    @Override
    public int compareTo(NameInfoBean another) {
        // Plain String ordering of the pinyin keys; setPinyin can replace the key later, and a
        // null key on either side throws.
        return this.pinyin.compareTo(another.pinyin);
    }

	public String getGwyUserId() {
		return gwyUserId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getPinyin() {
		return pinyin;
	}

	public int getSex() {
		return sex;
	}

	public int getSkUserId() {
		return skUserId;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public void setGwyUserId(String gwyUserId) {
		this.gwyUserId = gwyUserId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSkUserId(int skUserId) {
		this.skUserId = skUserId;
	}


	

}
