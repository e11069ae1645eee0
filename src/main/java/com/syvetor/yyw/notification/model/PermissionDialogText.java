/*
 * Plain holder for the title, message and button text of the notification permission dialog.
 */
package com.syvetor.yyw.notification.model;

/**
 * 通知权限弹窗文字内容
 */
public class PermissionDialogText {
    public  String titleText;
    public  String messageText;
    public  String buttonText;

}
