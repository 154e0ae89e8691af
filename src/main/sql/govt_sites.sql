-- The site directory that the app ships: the build turns this file into the asset govt_sites.db.
-- Column positions are the ones DatabaseAccessor reads.
PRAGMA user_version = 1;

CREATE TABLE ministries (id INTEGER PRIMARY KEY, bn_title TEXT, en_title TEXT, bn_keyword TEXT, en_keyword TEXT, link TEXT);
INSERT INTO ministries VALUES
 (1, 'জনপ্রশাসন মন্ত্রণালয়', 'Ministry of Public Administration', 'জনপ্রশাসন', 'public administration', 'http://www.mopa.gov.bd'),
 (2, 'স্বরাষ্ট্র মন্ত্রণালয়', 'Ministry of Home Affairs', 'স্বরাষ্ট্র', 'home', 'http://www.mha.gov.bd'),
 (3, 'শিক্ষা মন্ত্রণালয়', 'Ministry of Education', 'শিক্ষা', 'education', 'http://www.moedu.gov.bd'),
 (4, 'স্বাস্থ্য ও পরিবার কল্যাণ মন্ত্রণালয়', 'Ministry of Health and Family Welfare', 'স্বাস্থ্য', 'health', 'http://www.mohfw.gov.bd'),
 (5, 'পররাষ্ট্র মন্ত্রণালয়', 'Ministry of Foreign Affairs', 'পররাষ্ট্র', 'foreign', 'http://www.mofa.gov.bd'),
 (6, 'কৃষি মন্ত্রণালয়', 'Ministry of Agriculture', 'কৃষি', 'agriculture', 'http://www.moa.gov.bd'),
 (7, 'অর্থ মন্ত্রণালয়', 'Ministry of Finance', 'অর্থ', 'finance', 'http://www.mof.gov.bd');

CREATE TABLE departments (id INTEGER PRIMARY KEY, bn_title TEXT, en_title TEXT, link TEXT);
INSERT INTO departments VALUES
 (1, 'প্রাথমিক শিক্ষা অধিদপ্তর', 'Directorate of Primary Education', 'http://www.dpe.gov.bd'),
 (2, 'মাধ্যমিক ও উচ্চ শিক্ষা অধিদপ্তর', 'Directorate of Secondary and Higher Education', 'http://www.dshe.gov.bd'),
 (3, 'স্বাস্থ্য অধিদপ্তর', 'Directorate General of Health Services', 'http://www.dghs.gov.bd'),
 (4, 'কৃষি সম্প্রসারণ অধিদপ্তর', 'Department of Agricultural Extension', 'http://www.dae.gov.bd'),
 (5, 'ইমিগ্রেশন ও পাসপোর্ট অধিদপ্তর', 'Department of Immigration and Passports', 'http://www.dip.gov.bd'),
 (6, 'ফায়ার সার্ভিস ও সিভিল ডিফেন্স অধিদপ্তর', 'Fire Service and Civil Defence', 'http://www.fireservice.gov.bd');

CREATE TABLE divisions (id INTEGER PRIMARY KEY, bn_title TEXT, en_title TEXT, link TEXT);
INSERT INTO divisions VALUES
 (1, 'ঢাকা', 'Dhaka', 'http://www.dhakadiv.gov.bd'),
 (2, 'চট্টগ্রাম', 'Chattogram', 'http://www.chittagongdiv.gov.bd'),
 (3, 'রাজশাহী', 'Rajshahi', 'http://www.rajshahidiv.gov.bd'),
 (4, 'খুলনা', 'Khulna', 'http://www.khulnadiv.gov.bd'),
 (5, 'বরিশাল', 'Barishal', 'http://www.barisaldiv.gov.bd'),
 (6, 'সিলেট', 'Sylhet', 'http://www.sylhetdiv.gov.bd'),
 (7, 'রংপুর', 'Rangpur', 'http://www.rangpurdiv.gov.bd'),
 (8, 'ময়মনসিংহ', 'Mymensingh', 'http://www.mymensinghdiv.gov.bd');

CREATE TABLE districts (id INTEGER PRIMARY KEY, division_id INTEGER, bn_title TEXT, en_title TEXT, link TEXT);
INSERT INTO districts VALUES
 (1, 1, 'ঢাকা', 'Dhaka', 'http://www.dhaka.gov.bd'),
 (2, 1, 'গাজীপুর', 'Gazipur', 'http://www.gazipur.gov.bd'),
 (3, 1, 'নারায়ণগঞ্জ', 'Narayanganj', 'http://www.narayanganj.gov.bd'),
 (4, 2, 'চট্টগ্রাম', 'Chattogram', 'http://www.chittagong.gov.bd'),
 (5, 2, 'কুমিল্লা', 'Cumilla', 'http://www.comilla.gov.bd'),
 (6, 3, 'রাজশাহী', 'Rajshahi', 'http://www.rajshahi.gov.bd'),
 (7, 4, 'খুলনা', 'Khulna', 'http://www.khulna.gov.bd'),
 (8, 5, 'বরিশাল', 'Barishal', 'http://www.barisal.gov.bd'),
 (9, 6, 'সিলেট', 'Sylhet', 'http://www.sylhet.gov.bd'),
 (10, 7, 'রংপুর', 'Rangpur', 'http://www.rangpur.gov.bd'),
 (11, 8, 'ময়মনসিংহ', 'Mymensingh', 'http://www.mymensingh.gov.bd');

CREATE TABLE upozillas (id INTEGER PRIMARY KEY, district_id INTEGER, bn_title TEXT, en_title TEXT, link TEXT);
INSERT INTO upozillas VALUES
 (1, 2, 'কালিয়াকৈর উপজেলা', 'Kaliakair Upazilla', 'http://kaliakair.gazipur.gov.bd'),
 (2, 2, 'শ্রীপুর উপজেলা', 'Sreepur Upazilla', 'http://sreepur.gazipur.gov.bd'),
 (3, 3, 'রূপগঞ্জ উপজেলা', 'Rupganj Upazilla', 'http://rupganj.narayanganj.gov.bd'),
 (4, 4, 'সীতাকুণ্ড উপজেলা', 'Sitakunda Upazilla', 'http://sitakunda.chittagong.gov.bd'),
 (5, 5, 'দাউদকান্দি উপজেলা', 'Daudkandi Upazilla', 'http://daudkandi.comilla.gov.bd'),
 (6, 7, 'ডুমুরিয়া উপজেলা', 'Dumuria Upazilla', 'http://dumuria.khulna.gov.bd'),
 (7, 11, 'ত্রিশাল উপজেলা', 'Trishal Upazilla', 'http://trishal.mymensingh.gov.bd');

CREATE TABLE unions (id INTEGER PRIMARY KEY, division_id INTEGER, district_id INTEGER, upozilla_id INTEGER, bn_title TEXT, en_title TEXT, link TEXT);
INSERT INTO unions VALUES
 (1, 1, 2, 1, 'মৌচাক ইউনিয়ন', 'Mouchak Union', 'http://mouchakup.gazipur.gov.bd'),
 (2, 1, 2, 1, 'ফুলবাড়িয়া ইউনিয়ন', 'Fulbaria Union', 'http://fulbariaup.gazipur.gov.bd'),
 (3, 1, 2, 2, 'কাওরাইদ ইউনিয়ন', 'Kaoraid Union', 'http://kaoraidup.gazipur.gov.bd'),
 (4, 1, 3, 3, 'ভুলতা ইউনিয়ন', 'Bhulta Union', 'http://bhultaup.narayanganj.gov.bd'),
 (5, 2, 4, 4, 'কুমিরা ইউনিয়ন', 'Kumira Union', 'http://kumiraup.chittagong.gov.bd'),
 (6, 2, 5, 5, 'গৌরীপুর ইউনিয়ন', 'Gouripur Union', 'http://gouripurup.comilla.gov.bd'),
 (7, 4, 7, 6, 'খর্ণিয়া ইউনিয়ন', 'Kharnia Union', 'http://kharniaup.khulna.gov.bd');

CREATE TABLE universities (id INTEGER PRIMARY KEY, bn_title TEXT, keyword TEXT, en_title TEXT, link TEXT);
INSERT INTO universities VALUES
 (1, 'ঢাকা বিশ্ববিদ্যালয়', 'DU', 'University of Dhaka', 'http://www.du.ac.bd'),
 (2, 'বাংলাদেশ প্রকৌশল বিশ্ববিদ্যালয়', 'BUET', 'Bangladesh University of Engineering and Technology', 'http://www.buet.ac.bd'),
 (3, 'রাজশাহী বিশ্ববিদ্যালয়', 'RU', 'University of Rajshahi', 'http://www.ru.ac.bd'),
 (4, 'চট্টগ্রাম বিশ্ববিদ্যালয়', 'CU', 'University of Chittagong', 'http://www.cu.ac.bd'),
 (5, 'জাহাঙ্গীরনগর বিশ্ববিদ্যালয়', 'JU', 'Jahangirnagar University', 'http://www.juniv.edu'),
 (6, 'জাতীয় বিশ্ববিদ্যালয়', 'NU', 'National University', 'http://www.nu.ac.bd');

CREATE TABLE others (id INTEGER PRIMARY KEY, bn_title TEXT, en_title TEXT, link TEXT);
INSERT INTO others VALUES
 (1, 'বাংলাদেশ জাতীয় তথ্য বাতায়ন', 'Bangladesh National Portal', 'http://www.bangladesh.gov.bd'),
 (2, 'বাংলাদেশ নির্বাচন কমিশন', 'Bangladesh Election Commission', 'http://www.ecs.gov.bd'),
 (3, 'বাংলাদেশ ব্যাংক', 'Bangladesh Bank', 'http://www.bb.org.bd'),
 (4, 'বাংলাদেশ সরকারি কর্ম কমিশন', 'Bangladesh Public Service Commission', 'http://www.bpsc.gov.bd'),
 (5, 'জাতীয় রাজস্ব বোর্ড', 'National Board of Revenue', 'http://www.nbr.gov.bd');

CREATE VIEW search_items AS
 SELECT bn_title, en_title, link FROM ministries UNION ALL
 SELECT bn_title, en_title, link FROM departments UNION ALL
 SELECT bn_title, en_title, link FROM divisions UNION ALL
 SELECT bn_title, en_title, link FROM districts UNION ALL
 SELECT bn_title, en_title, link FROM upozillas UNION ALL
 SELECT bn_title, en_title, link FROM unions UNION ALL
 SELECT bn_title, en_title, link FROM universities UNION ALL
 SELECT bn_title, en_title, link FROM others;
