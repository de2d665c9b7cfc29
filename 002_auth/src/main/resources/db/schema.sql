-- Tables that the statements in db/mapper read and write, for H2.
CREATE TABLE IF NOT EXISTS company (
	company_id				VARCHAR(50)		PRIMARY KEY,
	company_name			VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS users (
	user_id					VARCHAR(100)	PRIMARY KEY,
	user_type				VARCHAR(20),
	user_name				VARCHAR(200),
	password				VARCHAR(200),
	company_id				VARCHAR(50),
	public_device			BOOLEAN,
	download				BOOLEAN,
	loss					BOOLEAN,
	remote_wipe				BOOLEAN,
	unavailable				BOOLEAN
);

CREATE TABLE IF NOT EXISTS app_tester (
	app_key					VARCHAR(100),
	user_id					VARCHAR(100),
	PRIMARY KEY (app_key, user_id)
);

CREATE TABLE IF NOT EXISTS device (
	auth_no					VARCHAR(50)		PRIMARY KEY,
	device_id				VARCHAR(200),
	user_id					VARCHAR(100),
	device_type				VARCHAR(20),
	phone_number			VARCHAR(30),
	approval_status			VARCHAR(20),
	use_flag				BOOLEAN,
	company_id				VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS env (
	env_id					VARCHAR(100)	PRIMARY KEY,
	env_value				VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS prop_value (
	target_id				VARCHAR(100),
	prop_id					VARCHAR(100),
	prop_value				VARCHAR(4000),
	PRIMARY KEY (target_id, prop_id)
);

CREATE TABLE IF NOT EXISTS app_version (
	app_key					VARCHAR(100),
	os_code					VARCHAR(20),
	os_version				VARCHAR(20),
	display_type			VARCHAR(20),
	deploy_type				VARCHAR(10),
	app_type				VARCHAR(20),
	app_major_version		INT,
	app_minor_version		INT,
	app_build_version		INT,
	app_b2c_major_version	INT,
	app_b2c_minor_version	INT,
	app_b2c_build_version	INT,
	content_major_version	INT,
	content_minor_version	INT,
	meta_major_version		INT,
	meta_minor_version		INT,
	app_filename			VARCHAR(500),
	content_major_filename	VARCHAR(500),
	content_minor_filename	VARCHAR(500),
	meta_major_filename		VARCHAR(500),
	meta_minor_filename		VARCHAR(500),
	store_url				VARCHAR(500),
	PRIMARY KEY (app_key, os_code, os_version, display_type, deploy_type, app_major_version, app_minor_version, app_build_version)
);
