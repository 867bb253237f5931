CREATE TABLE volumes (id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, eng_title TEXT, eng_subtitle TEXT);
CREATE TABLE songs (id INTEGER PRIMARY KEY, song_no INTEGER, title TEXT, content TEXT, scale TEXT, beat TEXT, tempo TEXT, youtube TEXT, volume INTEGER, chords TEXT);
INSERT INTO volumes VALUES (1, 'ஜெப பாடல்கள்', 'தொகுதி ஒன்று', 'Jeba Paadalgal', 'Thoguthi Ondru');
INSERT INTO volumes VALUES (2, 'துதி பாடல்கள்', 'தொகுதி இரண்டு', 'Thuthi Paadalgal', 'Thoguthi Irandu');
INSERT INTO songs VALUES (1, 1, 'நன்றி சொல்லுவேன்', 'நன்றி சொல்லுவேன் என் இயேசுவுக்கு
நாள்தோறும் பாடுவேன் அவர் அன்புக்கு

காலையிலும் மாலையிலும்
கர்த்தரையே துதிப்பேன்

என் வாழ்வின் வெளிச்சம் நீரே
என் பாதையின் தீபம் நீரே', 'C', '4/4', '90', 'Xk3vT9qLm2A', 1, NULL);
INSERT INTO songs VALUES (2, 2, 'துதி பாடுவேன்', 'துதி பாடுவேன் என் தேவனை
முழு மனதோடு பாடுவேன்

அவர் செய்த நன்மைகள் பெரியது
அவர் நாமம் உயர்ந்தது

எல்லா நாளும் அவரோடு
சந்தோஷமாய் நடப்பேன்', 'D', '3/4', '100', NULL, 1, NULL);
INSERT INTO songs VALUES (3, 3, 'கிருபை பெரியது', 'கிருபை பெரியது தேவ கிருபை பெரியது
என்னை தாங்கும் கிருபை பெரியது

பாவியாய் இருந்த என்னை
பரிசுத்தமாக்கினார்

கிருபையால் நான் நிற்கிறேன்
கிருபையால் நான் வாழ்கிறேன்', 'G', '6/8', '80', 'Rp7wQ2nZs4B', 1, NULL);
INSERT INTO songs VALUES (4, 4, 'அன்பின் தேவன்', 'அன்பின் தேவன் என்னோடு
அவர் அன்பு மாறாதது

தாயின் அன்பிலும் மேலானது
தந்தையின் அன்பிலும் பெரியது

அன்பே அன்பே இயேசுவின் அன்பே
என்னை நடத்தும் அன்பே', 'A', '4/4', '110', NULL, 2, NULL);
INSERT INTO songs VALUES (5, 5, 'சமாதானம் தருவார்', 'சமாதானம் தருவார் இயேசு
சந்தோஷம் தருவார்

கலங்காதே என் மனமே
கர்த்தர் உன்னோடு உண்டு

புயலின் நடுவில் அமைதி தருவார்
புது பெலன் தருவார்', NULL, NULL, NULL, NULL, 2, NULL);
INSERT INTO songs VALUES (6, 6, 'வெளிச்சமே வா', 'வெளிச்சமே வா என் உள்ளத்தில்
இருளை நீக்க வா

உம் வார்த்தை என் கால்களுக்கு தீபம்
என் பாதைக்கு வெளிச்சம்

வெளிச்சமே வா வெளிச்சமே வா
என் இயேசுவே வா', 'E', '4/4', '120', 'Hm5cJ8yTd1K', 2, NULL);
