// Stand-in for Umeng's share entity (a sign-in service, not rebuilt): handed to SnsPostListener only.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
