-- Sample rows for the start and the command-line programs (PostgreSQL); safe to run again.
INSERT INTO tuser (userid, customer, username, userpassword, startdate, enddate, passwordexpiredate, role, status, showphoto, firstpage, theme, loginfailtimes, lockflag, openwindow, firstloginflag, userename, usertname, userbranch, syncsba, syncos)
  VALUES ('tso', 'C01', 'Tester', encode(sha256('secret1'), 'hex'), DATE '2020-01-01', DATE '2099-12-31', DATE '2099-12-31', 'ADMIN', 'A', '1', 'tfs001', 'default', 0, '0', '0', '0', 'Tester Eng', 'Tester Thai', '00', '0', '0')
  ON CONFLICT DO NOTHING;
INSERT INTO tuserinfo (userid, etitle, ename, esurname, email, email1, email2, branchid, mktid)
  VALUES ('tso', 'Mr', 'Test', 'User', 'tso@example.com', 'tso@example.com', NULL, '00', 'M1') ON CONFLICT DO NOTHING;
INSERT INTO tusergrp (userid, groupname, rolename) VALUES ('tso', 'ADMIN', 'ADMIN'), ('tso', 'TESTER', 'TESTER') ON CONFLICT DO NOTHING;
INSERT INTO tprod (product, url, capital) VALUES ('SECURITY', 'http://localhost:8080/security', '0'), ('TEST', 'http://localhost:8080/test', '1') ON CONFLICT DO NOTHING;
INSERT INTO tprodgrp (groupname, product) VALUES ('ADMIN', 'SECURITY'), ('TESTER', 'TEST'), ('TSOTEST', 'TEST') ON CONFLICT DO NOTHING;
INSERT INTO tprog (programid, product) VALUES ('tfs001', 'SECURITY'), ('tfs002', 'SECURITY'), ('tfs003', 'TEST'), ('tfs004', 'TEST'), ('tso001', 'SECURITY') ON CONFLICT DO NOTHING;
INSERT INTO tpright (groupname, programid, insflag, updflag, delflag, queryflag) VALUES
  ('ADMIN', 'tfs001', '1', '1', '1', '1'), ('ADMIN', 'tfs002', '0', '0', '0', '1'), ('ADMIN', 'tso001', '1', '1', '0', '1'),
  ('TESTER', 'tfs002', '1', '0', '0', '1'), ('TESTER', 'tfs003', '0', '1', '1', '1'), ('TESTER', 'tfs004', '0', '1', '1', '1'),
  ('TSOTEST', 'tso001', '0', '0', '0', '1') ON CONFLICT DO NOTHING;
INSERT INTO tpperm (groupid, progid, permname, permvalue) VALUES
  ('ADMIN', 'tfs001', 'insert', 'true'), ('ADMIN', 'tfs001', 'approve', 'true'), ('TESTER', 'tfs003', 'update', 'true'),
  ('ADMIN', 'tso001', 'retrieve', 'true') ON CONFLICT DO NOTHING;
INSERT INTO tcomp (systemdate, tomorrow, yesterday)
  SELECT CURRENT_DATE, CURRENT_DATE + INTERVAL '1' DAY, CURRENT_DATE - INTERVAL '1' DAY WHERE NOT EXISTS (SELECT 1 FROM tcomp);
INSERT INTO tppwd (userid, checkreservepwd, timenotusedoldpwd, alertbeforeexpire, pwdexpireday, notloginafterday, notchgpwduntilday, minpwdlength, alphainpwd, otherinpwd, maxsamechar, mindiffchar, maxarrangechar, loginfailtime, checkdictpwd, maxpwdlength, digitinpwd, sessiontimeout, trialdays)
  VALUES ('DEFAULT', '0', 0, 7, 90, 0, 0, 6, 0, 0, 0, 0, 0, 3, '0', 20, 0, 30, 0) ON CONFLICT DO NOTHING;
INSERT INTO tppin (userid, account, loginfailtime, pinexpireday, alertbeforeexpire, timenotusedoldpin, notloginafterday, notchgpinuntilday, minpinlength, maxpinlength, maxsamedigit, mindiffdigit, maxarrangedigit)
  VALUES ('DEFAULT', NULL, 3, 90, 7, 0, 0, 0, 4, 6, '0', '0', '0') ON CONFLICT DO NOTHING;
INSERT INTO trip (effdate, fromip, toip) VALUES (DATE '2020-01-01', '127.0.0.1', '127.0.0.255') ON CONFLICT DO NOTHING;
INSERT INTO ttrader (userid, xchgmkt, traderpassword) VALUES ('tso', '1', 'x') ON CONFLICT DO NOTHING;
