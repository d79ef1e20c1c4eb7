/*
 * Holds two groups of public string constants, one with a Config_ prefix and one with a Player_
 * prefix. Each is produced by a StringDecoder.decode call during static initialization of the
 * class. Because each field is final, its value is fixed once initialization finishes and cannot
 * be reassigned by any code.
 */
package com.O000000o.O000000o.logging;

import com.StringDecoder;

/**
 * The initializers are method calls, not constant expressions, so these fields are not
 * compile-time constants. Other classes read them from this class at run time instead of having
 * the values inlined, and the first such read triggers class initialization.
 */
public class SdkConfig {
	/**
	 * The decode calls run one at a time in declaration order, from this field through the last
	 * Player_ field. If any of them throws, class initialization fails with
	 * ExceptionInInitializerError, and every later access to the class fails with
	 * NoClassDefFoundError.
	 */
	public static final String Config_SdkType=StringDecoder.decode(new byte[]{},"");
	public static final String Config_friendlyName=StringDecoder.decode(new byte[]{},"");
	public static final String Config_dmrCaps=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Appplt=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Appver=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Appid=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Platform=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Tunnel=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Version=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Kver=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Gslbversion=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Auth=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Issupportvirtual=StringDecoder.decode(new byte[]{},"");
	public static final String Config_DeviceType=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Osv=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Mac=StringDecoder.decode(new byte[]{},"");
	public static final String Config_Imei=StringDecoder.decode(new byte[]{},"");
	public static final String Config_DiskLimit=StringDecoder.decode(new byte[]{},"");
	public static final String Config_DiskPath=StringDecoder.decode(new byte[]{},"");
	public static final String Config_UploadType=StringDecoder.decode(new byte[]{},"");
	public static final String Config_P2PSavedataMode=StringDecoder.decode(new byte[]{},"");
	public static final String Config_TerminalCategory=StringDecoder.decode(new byte[]{},"");


	
	/**
	 * The Player_ group starts here and is built the same way as the Config_ group above, with one
	 * decode call on an empty byte array and an empty string per field. The blank lines between
	 * the groups do not change the initialization order.
	 */
	public static final String Player_PPType=StringDecoder.decode(new byte[]{},"");
	public static final String Player_PlayType=StringDecoder.decode(new byte[]{},"");
	public static final String Player_PlayProtocol=StringDecoder.decode(new byte[]{},"");
	public static final String Player_IsUnicomChannel=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Type=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Port=StringDecoder.decode(new byte[]{},"");
	public static final String Player_AccessType=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Isstartedp2psdk=StringDecoder.decode(new byte[]{},"");
	public static final String Player_PlayMode=StringDecoder.decode(new byte[]{},"");
	public static final String Player_CP=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Token=StringDecoder.decode(new byte[]{},"");
	public static final String Player_PlayStr=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Userid=StringDecoder.decode(new byte[]{},"");
	public static final String Player_UserKey=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Encodeurl=StringDecoder.decode(new byte[]{},"");
	public static final String Player_CDNurl=StringDecoder.decode(new byte[]{},"");
	public static final String Player_UserKind=StringDecoder.decode(new byte[]{},"");
	public static final String Player_UserType=StringDecoder.decode(new byte[]{},"");
	public static final String Player_UserName=StringDecoder.decode(new byte[]{},"");
	public static final String Player_UserMode=StringDecoder.decode(new byte[]{},"");
	public static final String Player_SID=StringDecoder.decode(new byte[]{},"");
	public static final String Player_VID=StringDecoder.decode(new byte[]{},"");
	public static final String Player_ID=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Source=StringDecoder.decode(new byte[]{},"");
	public static final String Player_CataId=StringDecoder.decode(new byte[]{},"");
	public static final String Player_CdncataIds=StringDecoder.decode(new byte[]{},"");
	public static final String Player_LimitDuration=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Curp2pnetmode=StringDecoder.decode(new byte[]{},"");
	public static final String Player_M3u8Softfts=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Isaudio=StringDecoder.decode(new byte[]{},"");
	public static final String Player_PPI=StringDecoder.decode(new byte[]{},"");
	public static final String Player_VVID=StringDecoder.decode(new byte[]{},"");
	public static final String Player_BeginTime=StringDecoder.decode(new byte[]{},"");
	public static final String Player_EndTime=StringDecoder.decode(new byte[]{},"");
	public static final String Player_SeekTime=StringDecoder.decode(new byte[]{},"");
	public static final String Player_Ft=StringDecoder.decode(new byte[]{},"");
	public static final String Player_ViewFrom=StringDecoder.decode(new byte[]{},"");
	public static final String Player_PlayLink=StringDecoder.decode(new byte[]{},"");
	public static final String Player_PlayBackupIP=StringDecoder.decode(new byte[]{},"");
	public static final String Player_VideoType=StringDecoder.decode(new byte[]{},"");

}
