-- The app's database, run once by DBHelper.createDataBase() on first start.
-- Column order is fixed: the screens read rows by column index.

CREATE TABLE collection (_id INTEGER PRIMARY KEY AUTOINCREMENT, class TEXT, link TEXT, mark INTEGER, title TEXT);

CREATE TABLE course (_id INTEGER PRIMARY KEY AUTOINCREMENT, course_class TEXT, course_sub_class TEXT, course_title TEXT, course_content TEXT, "like" INTEGER DEFAULT 0, share INTEGER DEFAULT 0);
INSERT INTO course (course_class, course_sub_class, course_title, course_content, "like", share) VALUES ('钻井工程', '钻头', '钻头选型原则', '牙轮钻头适用于软到中硬地层，PDC钻头适用于均质的软到中硬地层，孕镶金刚石钻头适用于硬而研磨性强的地层。选型时应结合邻井资料、岩性剖面和钻速要求综合确定。', '12', '3');
INSERT INTO course (course_class, course_sub_class, course_title, course_content, "like", share) VALUES ('钻井工程', '井控', '溢流的发现与关井', '钻进中出现钻速突然加快、泥浆池液面上升、出口流量增加、泵压下降等现象时，应立即停止钻进，上提钻具至合适位置，停泵并按规定程序关井，记录关井立压和套压。', '8', '2');
INSERT INTO course (course_class, course_sub_class, course_title, course_content, "like", share) VALUES ('钻井液', '加重', '重晶石加重', '加重前应先调整好钻井液的流变性，加重时按循环周均匀加入，每个循环周密度提高不宜超过0.05 g/cm³，并注意钻头水眼和振动筛的情况。', '5', '1');
INSERT INTO course (course_class, course_sub_class, course_title, course_content, "like", share) VALUES ('钻井液', '流变性', '塑性粘度与动切力', '塑性粘度反映钻井液中固相颗粒之间的内摩擦，动切力反映颗粒之间形成网架结构的能力。用六速旋转粘度计测得600转和300转读数后，塑性粘度等于两读数之差，动切力等于300转读数减去塑性粘度后乘以0.511。', '3', '0');
INSERT INTO course (course_class, course_sub_class, course_title, course_content, "like", share) VALUES ('固井', '注水泥', '注水泥前的准备', '注水泥前应充分循环钻井液，降低粘切，清洁井眼；核实套管下深、水泥浆用量和替浆量，检查管汇和水泥头，做好水泥浆小样试验。', '4', '1');

CREATE TABLE translationdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, english TEXT, chinese TEXT);
INSERT INTO translationdata (english, chinese) VALUES ('drill bit', '钻头');
INSERT INTO translationdata (english, chinese) VALUES ('roller cone bit', '牙轮钻头');
INSERT INTO translationdata (english, chinese) VALUES ('drill pipe', '钻杆');
INSERT INTO translationdata (english, chinese) VALUES ('drill collar', '钻铤');
INSERT INTO translationdata (english, chinese) VALUES ('heavy weight drill pipe', '加重钻杆');
INSERT INTO translationdata (english, chinese) VALUES ('drilling fluid', '钻井液');
INSERT INTO translationdata (english, chinese) VALUES ('kick', '溢流');
INSERT INTO translationdata (english, chinese) VALUES ('blowout', '井喷');
INSERT INTO translationdata (english, chinese) VALUES ('blowout preventer', '防喷器');
INSERT INTO translationdata (english, chinese) VALUES ('cementing', '固井');
INSERT INTO translationdata (english, chinese) VALUES ('cement slurry', '水泥浆');
INSERT INTO translationdata (english, chinese) VALUES ('stuck pipe', '卡钻');
INSERT INTO translationdata (english, chinese) VALUES ('circulation', '循环');
INSERT INTO translationdata (english, chinese) VALUES ('flow rate', '排量');
INSERT INTO translationdata (english, chinese) VALUES ('borehole', '井眼');
INSERT INTO translationdata (english, chinese) VALUES ('torque', '扭矩');
INSERT INTO translationdata (english, chinese) VALUES ('weight on bit', '钻压');
INSERT INTO translationdata (english, chinese) VALUES ('rate of penetration', '机械钻速');
INSERT INTO translationdata (english, chinese) VALUES ('mud pump', '钻井泵');
INSERT INTO translationdata (english, chinese) VALUES ('mud logging', '录井');

CREATE TABLE apicasedata (_id INTEGER PRIMARY KEY AUTOINCREMENT, outsidesize TEXT, gangji TEXT, danzhong TEXT, bihou TEXT, insidesize TEXT, yuanduanlianjie TEXT, yuanchanglianjie TEXT, piantilianjie TEXT, guantikangla TEXT, yuanduankangnei TEXT, yuanchangkangnei TEXT, piantikangnei TEXT, kangji TEXT);
-- API 5CT casing: mm, kg/m; joint and body strengths in kN (short round, long round, buttress, body); internal yield and collapse in MPa.
INSERT INTO apicasedata (outsidesize, gangji, danzhong, bihou, insidesize, yuanduanlianjie, yuanchanglianjie, piantilianjie, guantikangla, yuanduankangnei, yuanchangkangnei, piantikangnei, kangji) VALUES ('139.7', 'J55', '23.07', '6.98', '125.73', '899', '965', '1334', '1103', '33.2', '33.2', '33.2', '27.9');
INSERT INTO apicasedata (outsidesize, gangji, danzhong, bihou, insidesize, yuanduanlianjie, yuanchanglianjie, piantilianjie, guantikangla, yuanduankangnei, yuanchangkangnei, piantikangnei, kangji) VALUES ('139.7', 'N80', '25.30', '7.72', '124.26', '—', '1548', '1904', '1766', '—', '53.4', '53.4', '43.4');
INSERT INTO apicasedata (outsidesize, gangji, danzhong, bihou, insidesize, yuanduanlianjie, yuanchanglianjie, piantilianjie, guantikangla, yuanduankangnei, yuanchangkangnei, piantikangnei, kangji) VALUES ('139.7', 'N80', '29.76', '9.17', '121.36', '—', '1904', '2237', '2073', '—', '63.4', '63.4', '60.9');
INSERT INTO apicasedata (outsidesize, gangji, danzhong, bihou, insidesize, yuanduanlianjie, yuanchanglianjie, piantilianjie, guantikangla, yuanduankangnei, yuanchangkangnei, piantikangnei, kangji) VALUES ('177.8', 'N80', '34.23', '8.05', '161.70', '—', '1966', '2513', '2366', '—', '43.7', '43.7', '26.4');
INSERT INTO apicasedata (outsidesize, gangji, danzhong, bihou, insidesize, yuanduanlianjie, yuanchanglianjie, piantilianjie, guantikangla, yuanduankangnei, yuanchangkangnei, piantikangnei, kangji) VALUES ('177.8', 'N80', '38.69', '9.19', '159.41', '—', '2309', '2851', '2678', '—', '49.9', '49.9', '37.3');

CREATE TABLE holedrillingtool (_id INTEGER PRIMARY KEY AUTOINCREMENT, classes TEXT, waijing TEXT, bihou TEXT, zongrong TEXT, neirong TEXT, jinrong TEXT, xianmi TEXT, explanation TEXT);
-- Sizes in mm; volumes in L/m: total (closed end), inside, and net (hole volume, or the steel's own for a pipe); weight in kg/m.
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('井眼', '152.4', '-', '-', '-', '18.24', '-', '6in 井眼');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('井眼', '215.9', '-', '-', '-', '36.61', '-', '8-1/2in 井眼');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('井眼', '311.2', '-', '-', '-', '76.06', '-', '12-1/4in 井眼');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('套管', '177.8', '9.19', '24.83', '19.96', '4.87', '38.69', '7in 26lb/ft 套管');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('套管', '244.5', '10.03', '46.95', '39.56', '7.39', '59.53', '9-5/8in 40lb/ft 套管');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('钻铤', '165.1', '46.85', '21.41', '4.00', '17.40', '135.40', '6-1/2in 钻铤');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('钻铤', '203.2', '65.90', '32.43', '4.00', '28.43', '238.10', '8in 钻铤');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('钻杆', '88.9', '9.35', '6.21', '3.87', '2.34', '19.79', '3-1/2in 13.3lb/ft 钻杆');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('钻杆', '127.0', '9.19', '12.67', '9.27', '3.40', '29.02', '5in 19.5lb/ft 钻杆');
INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong, xianmi, explanation) VALUES ('钻杆', '127.0', '12.70', '12.67', '8.11', '4.56', '38.10', '5in 25.6lb/ft 钻杆');

CREATE TABLE kvaluecardpoint (_id INTEGER PRIMARY KEY AUTOINCREMENT, waijing TEXT, bihou TEXT, kvalue TEXT);
-- Drill pipe OD and wall in mm; K = 21 x the steel area in cm2.
INSERT INTO kvaluecardpoint (waijing, bihou, kvalue) VALUES ('73.0', '9.19', '387');
INSERT INTO kvaluecardpoint (waijing, bihou, kvalue) VALUES ('88.9', '9.35', '491');
INSERT INTO kvaluecardpoint (waijing, bihou, kvalue) VALUES ('127.0', '9.19', '714');
INSERT INTO kvaluecardpoint (waijing, bihou, kvalue) VALUES ('127.0', '12.70', '958');
INSERT INTO kvaluecardpoint (waijing, bihou, kvalue) VALUES ('139.7', '9.17', '790');

CREATE TABLE oilpipedata (_id INTEGER PRIMARY KEY AUTOINCREMENT, sizein TEXT, sizemm TEXT, insidesizein TEXT, insidesizemm TEXT, xianmi TEXT, insidevolome TEXT, volome TEXT);
-- API tubing: OD in in and mm, ID in in and mm, weight in kg/m, inside and total volume in L/m.
INSERT INTO oilpipedata (sizein, sizemm, insidesizein, insidesizemm, xianmi, insidevolome, volome) VALUES ('2 3/8', '60.3', '1.995', '50.7', '6.99', '2.02', '2.86');
INSERT INTO oilpipedata (sizein, sizemm, insidesizein, insidesizemm, xianmi, insidevolome, volome) VALUES ('2 7/8', '73.0', '2.441', '62.0', '9.67', '3.02', '4.19');
INSERT INTO oilpipedata (sizein, sizemm, insidesizein, insidesizemm, xianmi, insidevolome, volome) VALUES ('3 1/2', '88.9', '2.992', '76.0', '13.84', '4.54', '6.21');
INSERT INTO oilpipedata (sizein, sizemm, insidesizein, insidesizemm, xianmi, insidevolome, volome) VALUES ('4 1/2', '114.3', '3.958', '100.5', '18.97', '7.94', '10.26');

CREATE TABLE solubility (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, formula TEXT, temp0 TEXT, temp10 TEXT, temp20 TEXT, temp30 TEXT, temp40 TEXT, temp50 TEXT, temp60 TEXT, temp70 TEXT, temp80 TEXT, temp90 TEXT, temp100 TEXT);
-- Grams dissolved in 100 g of water at 0, 10, ... 100 degrees C.
INSERT INTO solubility (name, formula, temp0, temp10, temp20, temp30, temp40, temp50, temp60, temp70, temp80, temp90, temp100) VALUES ('氯化钠', 'NaCl', '35.7', '35.8', '36.0', '36.3', '36.6', '37.0', '37.3', '37.8', '38.4', '39.0', '39.8');
INSERT INTO solubility (name, formula, temp0, temp10, temp20, temp30, temp40, temp50, temp60, temp70, temp80, temp90, temp100) VALUES ('氯化钾', 'KCl', '27.6', '31.0', '34.0', '37.0', '40.0', '42.6', '45.5', '48.3', '51.1', '54.0', '56.7');
INSERT INTO solubility (name, formula, temp0, temp10, temp20, temp30, temp40, temp50, temp60, temp70, temp80, temp90, temp100) VALUES ('硝酸钾', 'KNO3', '13.3', '20.9', '31.6', '45.8', '63.9', '85.5', '110', '138', '169', '202', '246');
INSERT INTO solubility (name, formula, temp0, temp10, temp20, temp30, temp40, temp50, temp60, temp70, temp80, temp90, temp100) VALUES ('氢氧化钙', 'Ca(OH)2', '0.185', '0.176', '0.165', '0.153', '0.141', '0.128', '0.116', '0.106', '0.094', '0.085', '0.077');

CREATE TABLE nacl_solution (_id INTEGER PRIMARY KEY AUTOINCREMENT, masspercentageconcentration TEXT, solutiondensity TEXT, contentcl TEXT, contentnacl TEXT, volumeincreasecoefficient TEXT);
-- NaCl brine at 20 degrees C: mass %, density g/cm3, Cl- and NaCl in g/L, solution volume per volume of water.
INSERT INTO nacl_solution (masspercentageconcentration, solutiondensity, contentcl, contentnacl, volumeincreasecoefficient) VALUES ('5', '1.0340', '31.4', '51.7', '1.016');
INSERT INTO nacl_solution (masspercentageconcentration, solutiondensity, contentcl, contentnacl, volumeincreasecoefficient) VALUES ('10', '1.0707', '65.0', '107.1', '1.036');
INSERT INTO nacl_solution (masspercentageconcentration, solutiondensity, contentcl, contentnacl, volumeincreasecoefficient) VALUES ('15', '1.1085', '100.9', '166.3', '1.059');
INSERT INTO nacl_solution (masspercentageconcentration, solutiondensity, contentcl, contentnacl, volumeincreasecoefficient) VALUES ('20', '1.1478', '139.3', '229.6', '1.087');
INSERT INTO nacl_solution (masspercentageconcentration, solutiondensity, contentcl, contentnacl, volumeincreasecoefficient) VALUES ('26', '1.1972', '188.8', '311.3', '1.127');

CREATE TABLE flatroundtankvolumedata (_id INTEGER PRIMARY KEY AUTOINCREMENT, heightratio REAL, volumeratio REAL);
-- Horizontal cylinder: liquid height / diameter h gives the filled fraction (acos(1-2h) - 2(1-2h)sqrt(h(1-h)))/pi.
INSERT INTO flatroundtankvolumedata (heightratio, volumeratio) VALUES
(0.01, 0.0017),
(0.02, 0.0048),
(0.03, 0.0087),
(0.04, 0.0134),
(0.05, 0.0187),
(0.06, 0.0245),
(0.07, 0.0308),
(0.08, 0.0375),
(0.09, 0.0446),
(0.1, 0.0520),
(0.11, 0.0598),
(0.12, 0.0680),
(0.13, 0.0764),
(0.14, 0.0851),
(0.15, 0.0941),
(0.16, 0.1033),
(0.17, 0.1127),
(0.18, 0.1224),
(0.19, 0.1323),
(0.2, 0.1424),
(0.21, 0.1527),
(0.22, 0.1631),
(0.23, 0.1738),
(0.24, 0.1845),
(0.25, 0.1955),
(0.26, 0.2066),
(0.27, 0.2178),
(0.28, 0.2292),
(0.29, 0.2407),
(0.3, 0.2523),
(0.31, 0.2640),
(0.32, 0.2759),
(0.33, 0.2878),
(0.34, 0.2998),
(0.35, 0.3119),
(0.36, 0.3241),
(0.37, 0.3364),
(0.38, 0.3487),
(0.39, 0.3611),
(0.4, 0.3735),
(0.41, 0.3860),
(0.42, 0.3986),
(0.43, 0.4112),
(0.44, 0.4238),
(0.45, 0.4364),
(0.46, 0.4491),
(0.47, 0.4618),
(0.48, 0.4745),
(0.49, 0.4873),
(0.5, 0.5000),
(0.51, 0.5127),
(0.52, 0.5255),
(0.53, 0.5382),
(0.54, 0.5509),
(0.55, 0.5636),
(0.56, 0.5762),
(0.57, 0.5888),
(0.58, 0.6014),
(0.59, 0.6140),
(0.6, 0.6265),
(0.61, 0.6389),
(0.62, 0.6513),
(0.63, 0.6636),
(0.64, 0.6759),
(0.65, 0.6881),
(0.66, 0.7002),
(0.67, 0.7122),
(0.68, 0.7241),
(0.69, 0.7360),
(0.7, 0.7477),
(0.71, 0.7593),
(0.72, 0.7708),
(0.73, 0.7822),
(0.74, 0.7934),
(0.75, 0.8045),
(0.76, 0.8155),
(0.77, 0.8262),
(0.78, 0.8369),
(0.79, 0.8473),
(0.8, 0.8576),
(0.81, 0.8677),
(0.82, 0.8776),
(0.83, 0.8873),
(0.84, 0.8967),
(0.85, 0.9059),
(0.86, 0.9149),
(0.87, 0.9236),
(0.88, 0.9320),
(0.89, 0.9402),
(0.9, 0.9480),
(0.91, 0.9554),
(0.92, 0.9625),
(0.93, 0.9692),
(0.94, 0.9755),
(0.95, 0.9813),
(0.96, 0.9866),
(0.97, 0.9913),
(0.98, 0.9952),
(0.99, 0.9983),
(1.0, 1.0000);
