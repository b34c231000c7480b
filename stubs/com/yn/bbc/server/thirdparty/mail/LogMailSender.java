/*
 * Both send methods only log; real MailSender implementations deliver the mail.
 */
package com.yn.bbc.server.thirdparty.mail;

import java.util.Arrays;

import lombok.extern.slf4j.Slf4j;

import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.stereotype.Component;

/**
 * 邮件服务器的替身：邮件只写入日志，不发送
 */
@Slf4j
@Component
public class LogMailSender implements MailSender {

    @Override
    public void send(SimpleMailMessage message) {
        log.info("邮件 {}", message);
    }

    @Override
    public void send(SimpleMailMessage... messages) {
        log.info("邮件 {}", Arrays.asList(messages));
    }
}
