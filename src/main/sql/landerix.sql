-- Source of the bundled database assets/landerix.db (the build runs: sqlite3 target/assets/landerix.db < this file).
-- SettingsStore copies it to the app's databases folder; DatabaseHelper opens it at version 1.
-- Row texts are plain and name their entry: the original contents are not available.

PRAGMA user_version = 1;

BEGIN TRANSACTION;

-- Reminders (RemindAdd/RemindDetails write, RemindList/RemindReceiverSQL/CalendarDayDetails read).
CREATE TABLE tbl_remind (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  r_date TEXT,                         -- yyyy-MM-dd
  r_time TEXT,                         -- HH:mm
  r_title TEXT,
  r_ringing_position INTEGER,
  r_ringing_enable INTEGER DEFAULT 0,
  r_vibrate INTEGER DEFAULT 0,
  r_week_0 INTEGER DEFAULT 0,
  r_week_1 INTEGER DEFAULT 0,
  r_week_2 INTEGER DEFAULT 0,
  r_week_3 INTEGER DEFAULT 0,
  r_week_4 INTEGER DEFAULT 0,
  r_week_5 INTEGER DEFAULT 0,
  r_week_6 INTEGER DEFAULT 0,
  r_repeat_month INTEGER DEFAULT 0,    -- day of month, 0 = off; numeric so that r_repeat_month=05 matches
  r_sms_addtime INTEGER DEFAULT 0,     -- minutes after the alarm, 0 = no SMS
  r_sms_phone TEXT NOT NULL DEFAULT '',
  r_sms_message TEXT NOT NULL DEFAULT ''
);

-- Today's armed alarms; a_flag is tbl_remind._id.
CREATE TABLE tbl_alarm (
  a_flag INTEGER,
  a_title TEXT,
  a_time TEXT,                         -- HH:mm
  a_ringtone_postion INTEGER,
  a_ringtone_enable INTEGER,
  a_vibrate INTEGER,
  a_insert_date TEXT,                  -- yyyy-MM-dd
  a_start INTEGER DEFAULT 0,
  a_finish INTEGER DEFAULT 0,
  a_delay TEXT,                        -- HH:mm of a snooze
  a_sms_addtime INTEGER DEFAULT 0,
  a_sms_sended INTEGER DEFAULT 0,
  a_sms_phone TEXT,
  a_sms_message TEXT
);

-- Saved divination draws.
CREATE TABLE tbl_divination (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  dNumber TEXT,                        -- slip number "001".."384"
  dMatter TEXT,
  dIsPay INTEGER DEFAULT 0,
  dTime TEXT                           -- yyyy-MM-dd HH:mm:ss
);

-- Day luck (宜/忌), filled from the server by DayLuckySyncTask.
CREATE TABLE tbl_calendar (
  c_year INTEGER,
  c_month INTEGER,
  c_day INTEGER,
  c_yi TEXT,
  c_ji TEXT
);

-- Bone weight: s_Number is the weight in 錢 (35 = 3兩5錢), 21..71 are reachable.
CREATE TABLE tbl_scale (
  s_Number INTEGER,
  s_Title TEXT,
  s_Poem TEXT NOT NULL,                -- a literal \n is shown as a line break
  s_Details TEXT
);
INSERT INTO tbl_scale (s_Number, s_Title, s_Poem, s_Details)
  WITH RECURSIVE n(x) AS (SELECT 21 UNION ALL SELECT x + 1 FROM n WHERE x < 71),
  w(x, t) AS (SELECT x, '稱骨重量 ' || (x / 10) || '兩' || CASE WHEN x % 10 = 0 THEN '' ELSE (x % 10) || '錢' END FROM n)
  SELECT x, t, t || ' 的評語\n（原文從缺）', t || ' 的注解' FROM w;

-- Number luck: n_number 0..80 from phone/plate numbers (0 for one ending in 0000), higher from company-name strokes.
CREATE TABLE tbl_number (
  n_number INTEGER,
  n_lucky TEXT,
  n_comment TEXT
);
INSERT INTO tbl_number (n_number, n_lucky, n_comment)
  WITH RECURSIVE n(x) AS (SELECT 0 UNION ALL SELECT x + 1 FROM n WHERE x < 200)
  SELECT x, '數理 ' || x || ' 的吉凶', '數理 ' || x || ' 的評語' FROM n;

-- Digit root 1..9 of the whole number.
CREATE TABLE tbl_character_number (
  c_number INTEGER,
  c_title TEXT,
  c_details TEXT
);
INSERT INTO tbl_character_number (c_number, c_title, c_details)
  WITH RECURSIVE n(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM n WHERE x < 9)
  SELECT x, '數字根 ' || x, '數字根 ' || x || ' 的說明' FROM n;

-- Modern dreams: sSort is one of DreamModern's 11 categories; sResult is sentences ending "。".
CREATE TABLE tbl_dream_modern (
  sSort TEXT,
  sDream TEXT,
  sResult TEXT
);
INSERT INTO tbl_dream_modern (sSort, sDream) VALUES
  ('動物篇', '蛇'), ('動物篇', '狗'),
  ('植物篇', '花'), ('植物篇', '樹'),
  ('建築篇', '房子'), ('建築篇', '橋'),
  ('器物篇', '鏡子'), ('器物篇', '刀'),
  ('情愛篇', '戀人'),
  ('人身篇', '頭髮'), ('人身篇', '牙齒'),
  ('山地篇', '山'),
  ('神鬼篇', '神仙'),
  ('生活篇', '吃飯'),
  ('文化篇', '書'),
  ('其他篇', '顏色');
UPDATE tbl_dream_modern SET sResult = '夢見' || sDream || ' 的解說。夢見' || sDream || ' 的補充說明。';

-- Ancient dreams: one row per category, dResult holds its items separated by "，".
CREATE TABLE tbl_dream_ancient (
  _id INTEGER PRIMARY KEY,
  dSort TEXT,
  dResult TEXT
);
INSERT INTO tbl_dream_ancient (_id, dSort, dResult) VALUES
  (1, '梳洗類', '夢見梳頭 的解說，夢見照鏡 的解說，夢見洗面 的解說'),
  (2, '動物類', '夢見蛇 的解說，夢見龍 的解說，夢見魚 的解說'),
  (3, '器物類', '夢見刀劍 的解說，夢見錢財 的解說，夢見車船 的解說');

-- Folk topics (民俗雜占).
CREATE TABLE tbl_folk (
  _id INTEGER PRIMARY KEY,
  f_Title TEXT,
  f_Content TEXT
);
INSERT INTO tbl_folk (_id, f_Title, f_Content) VALUES
  (1, '民俗雜占 一', '民俗雜占 一 的內容'),
  (2, '民俗雜占 二', '民俗雜占 二 的內容'),
  (3, '民俗雜占 三', '民俗雜占 三 的內容');

COMMIT;
