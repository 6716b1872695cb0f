# Unpacks each aar, puts its classes into target/classes and makes R with aapt.
set -e
cd target
mkdir -p generated-sources/r classes/com/android/tools
res= pkgs=
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
m=$PWD/../src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$m" -S ../src/main/res $res -J generated-sources/r -F resources.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.britetia.videogametrailers\n' \
  "$m" "$PWD/resources.ap_" > classes/com/android/tools/test_config.properties
