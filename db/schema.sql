-- Schema of the tables that com.fs.smart reads and writes (PostgreSQL); safe to run again.

-- users -----------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tuser (
    userid             VARCHAR(50)  NOT NULL,
    customer           VARCHAR(50),
    username           VARCHAR(100),
    userpassword       VARCHAR(255),
    startdate          DATE,
    enddate            DATE,
    passwordexpiredate DATE,
    role               VARCHAR(50),
    status             VARCHAR(1),
    photoimage         VARCHAR(255),
    showphoto          VARCHAR(1),
    firstpage          VARCHAR(255),
    theme              VARCHAR(50),
    loginfailtimes     INTEGER      DEFAULT 0 NOT NULL,
    lockflag           VARCHAR(1)   DEFAULT '0',
    openwindow         VARCHAR(1),
    firstloginflag     VARCHAR(1),
    userename          VARCHAR(100),
    usertname          VARCHAR(100),
    userbranch         VARCHAR(20),
    syncsba            VARCHAR(1),
    syncos             VARCHAR(1),
    PRIMARY KEY (userid)
);

CREATE TABLE IF NOT EXISTS tuserinfo (
    userid         VARCHAR(50)  NOT NULL,
    birthday       DATE,
    cardid         VARCHAR(30),
    cardissuedate  DATE,
    cardexpiredate DATE,
    sex            VARCHAR(1),
    nationcode     VARCHAR(3),
    etitle         VARCHAR(20),
    ename          VARCHAR(100),
    esurname       VARCHAR(100),
    ttitle         VARCHAR(20),
    tname          VARCHAR(100),
    tsurname       VARCHAR(100),
    telno          VARCHAR(30),
    mobile         VARCHAR(30),
    faxno          VARCHAR(30),
    email          VARCHAR(100),
    email1         VARCHAR(100),
    email2         VARCHAR(100),
    branchid       VARCHAR(20),
    mktid          VARCHAR(20),
    PRIMARY KEY (userid)
);

CREATE TABLE IF NOT EXISTS tusergrp (
    userid    VARCHAR(50) NOT NULL,
    groupname VARCHAR(50) NOT NULL,
    rolename  VARCHAR(50),
    site      VARCHAR(50) DEFAULT '' NOT NULL,
    PRIMARY KEY (userid, groupname, site)
);

-- products, programs, menu rights ----------------------------------------
CREATE TABLE IF NOT EXISTS tprod (
    product VARCHAR(50)  NOT NULL,
    url     VARCHAR(255),
    capital VARCHAR(1),
    PRIMARY KEY (product)
);

CREATE TABLE IF NOT EXISTS tprodgrp (
    groupname VARCHAR(50) NOT NULL,
    product   VARCHAR(50) NOT NULL,
    PRIMARY KEY (groupname, product)
);

CREATE TABLE IF NOT EXISTS tprog (
    programid VARCHAR(50) NOT NULL,
    product   VARCHAR(50) NOT NULL,
    PRIMARY KEY (programid, product)
);

CREATE TABLE IF NOT EXISTS tpright (
    groupname VARCHAR(50) NOT NULL,
    programid VARCHAR(50) NOT NULL,
    insflag   VARCHAR(1),
    updflag   VARCHAR(1),
    delflag   VARCHAR(1),
    queryflag VARCHAR(1),
    PRIMARY KEY (groupname, programid)
);

CREATE TABLE IF NOT EXISTS tpperm (
    groupid   VARCHAR(50) NOT NULL,
    progid    VARCHAR(50) NOT NULL,
    permname  VARCHAR(50) NOT NULL,
    permvalue VARCHAR(50),
    PRIMARY KEY (groupid, progid, permname)
);

-- company calendar (one row) ---------------------------------------------
CREATE TABLE IF NOT EXISTS tcomp (
    systemdate DATE,
    tomorrow   DATE,
    yesterday  DATE
);

-- password policy, PIN policy, IP range ----------------------------------
CREATE TABLE IF NOT EXISTS tppwd (
    userid            VARCHAR(50) NOT NULL,
    checkreservepwd   VARCHAR(1),
    timenotusedoldpwd INTEGER,
    alertbeforeexpire INTEGER,
    pwdexpireday      INTEGER,
    notloginafterday  INTEGER,
    notchgpwduntilday INTEGER,
    minpwdlength      INTEGER,
    alphainpwd        INTEGER,
    otherinpwd        INTEGER,
    maxsamechar       INTEGER,
    mindiffchar       INTEGER,
    maxarrangechar    INTEGER,
    loginfailtime     INTEGER,
    checkdictpwd      VARCHAR(1),
    maxpwdlength      INTEGER,
    digitinpwd        INTEGER,
    fromaccesstime    TIMESTAMP,
    toaccesstime      TIMESTAMP,
    sessiontimeout    INTEGER,
    trialdays         INTEGER,
    starttime         TIME,
    endtime           TIME,
    PRIMARY KEY (userid)
);

CREATE TABLE IF NOT EXISTS tppin (
    userid            VARCHAR(50) NOT NULL,
    account           VARCHAR(50),
    loginfailtime     INTEGER,
    pinexpireday      INTEGER,
    alertbeforeexpire INTEGER,
    timenotusedoldpin INTEGER,
    notloginafterday  INTEGER,
    notchgpinuntilday INTEGER,
    minpinlength      INTEGER,
    maxpinlength      INTEGER,
    maxsamedigit      VARCHAR(10),
    mindiffdigit      VARCHAR(10),
    maxarrangedigit   VARCHAR(10),
    PRIMARY KEY (userid)
);

CREATE TABLE IF NOT EXISTS trip (
    effdate DATE        NOT NULL,
    fromip  VARCHAR(45),
    toip    VARCHAR(45),
    PRIMARY KEY (effdate)
);

-- trader passwords kept in step by com.fs.smart.bean.ChangePasswordData --
CREATE TABLE IF NOT EXISTS ttrader (
    userid         VARCHAR(50)  NOT NULL,
    xchgmkt        VARCHAR(1)   NOT NULL,
    traderpassword VARCHAR(255),
    PRIMARY KEY (userid, xchgmkt)
);

-- group master written by com.fs.smart.bean.UserGroupData ------------------
CREATE TABLE IF NOT EXISTS tgroup (
    groupname   VARCHAR(50)  NOT NULL,
    supergroup  VARCHAR(50),
    description VARCHAR(255),
    PRIMARY KEY (groupname)
);

-- audit rows written by com.fs.bean.misc.DBAuditLogger --------------------
CREATE TABLE IF NOT EXISTS tauditlog (
    seqno   INTEGER,
    owner   VARCHAR(50),
    process VARCHAR(50),
    action  VARCHAR(10),
    content VARCHAR(4000),
    logtime BIGINT
);
