// Stand-in for Umeng's service kind (a sign-in service, not rebuilt).
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
